/*
 * Points GeckoLib at the arrow's geometry, texture and animation files in the pelnemex namespace.
 * Each getter ignores its argument and returns a fixed id, so every arrow shares one model,
 * texture and animation set.
 */
package pelnemex.projectiles.dwarven_arrow;

import pelnemex.entity.projectile.DwarvenArrowEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwarvenArrowModel extends GeoModel<DwarvenArrowEntity> {

    @Override
    public class_2960 getModelResource(DwarvenArrowEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_arrow.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwarvenArrowEntity object) {
        return class_2960.method_60655("pelnemex", "textures/entity/dwarven_arrow.png");
    }

    @Override
    public class_2960 getAnimationResource(DwarvenArrowEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/venom_entity.animation.json");
    }
}
