/*
 * Hands GeckoLib the spider entity's geometry, texture and animation under pelnemex, with the
 * texture in its own dwarven_spider folder. The entity argument is never read, so every spider
 * shares one look.
 */
package pelnemex.entity.dwarven_spider;

import pelnemex.entity.custom.DwemerSpiderEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwarvenSpiderModel extends GeoModel<DwemerSpiderEntity> {
    /**
     * Built once; the model and animation identifiers are made on each call but are always equal.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/entity/dwarven_spider/dwarven_spider_texture.png");

    @Override
    public class_2960 getModelResource(DwemerSpiderEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_spider.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerSpiderEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerSpiderEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwarven_spider.animation.json");
    }
}
