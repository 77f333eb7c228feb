/*
 * Gives GeckoLib the files that draw the spider block; their paths use dwarven_spider_block names
 * rather than the dwemer spelling of the class. No argument is read, so every spider block looks
 * alike.
 */
package pelnemex.block.dwemer_spider_block;

import pelnemex.block.entity.custom.DwemerSpiderBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwemerSpiderBlockModel extends GeoModel<DwemerSpiderBlockEntity> {
    /**
     * Shared across calls, unlike the other two identifiers, which are created on every call.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/block/dwarven_spider_block.png");

    @Override
    public class_2960 getModelResource(DwemerSpiderBlockEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_spider_block.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerSpiderBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerSpiderBlockEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwarven_spider_block.animation.json");
    }
}
