/*
 * Points GeckoLib at the guardian's own geometry, texture and animation files, kept apart from the
 * plain spider's under dwarven_spider_guardian names so the two can differ. The entity argument is
 * not consulted.
 */
package pelnemex.entity.dwarven_spider_guardian;

import pelnemex.entity.custom.DwemerSpiderGuardianEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwarvenSpiderGuardianModel extends GeoModel<DwemerSpiderGuardianEntity> {
    /**
     * A constant texture identifier built once; the other two are rebuilt on each call.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/entity/dwarven_spider_guardian/dwarven_spider_guardian_texture.png");

    @Override
    public class_2960 getModelResource(DwemerSpiderGuardianEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_spider_guardian.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerSpiderGuardianEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerSpiderGuardianEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwarven_spider_guardian.animation.json");
    }
}
