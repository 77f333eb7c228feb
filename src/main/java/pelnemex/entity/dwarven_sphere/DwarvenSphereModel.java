/*
 * Points GeckoLib at the sphere entity's geometry, texture and animation files, all under the
 * "pelnemex" namespace, with no per-frame bone changes.
 */
package pelnemex.entity.dwarven_sphere;

import pelnemex.entity.custom.DwemerSphereEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwarvenSphereModel extends GeoModel<DwemerSphereEntity> {
    /**
     * Built once and shared by every call, while the geometry and animation identifiers are
     * created anew on each call.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/entity/dwarven_sphere/dwarven_sphere_texture.png");

    @Override
    public class_2960 getModelResource(DwemerSphereEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_sphere.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerSphereEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerSphereEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwarven_sphere.animation.json");
    }
}
