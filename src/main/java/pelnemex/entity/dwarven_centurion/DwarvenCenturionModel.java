/*
 * Supplies the GeckoLib geometry, texture and animation resources for the centurion entity on the
 * client, and after each animation pass turns its "head" bone toward where the entity is looking,
 * using the entity model data carried by the animation state.
 */
package pelnemex.entity.dwarven_centurion;

import pelnemex.entity.custom.DwemerCenturionEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

@Environment(EnvType.CLIENT)
public class DwarvenCenturionModel extends GeoModel<DwemerCenturionEntity> {
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/entity/dwarven_centurion/dwarven_centurion_new.png");

    @Override
    public class_2960 getModelResource(DwemerCenturionEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwarven_centurion.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerCenturionEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerCenturionEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwarven_centurion.animation.json");
    }

    @Override
    public void setCustomAnimations(DwemerCenturionEntity entity, long uniqueID, AnimationState<DwemerCenturionEntity> animationState) {
        // A model without a "head" bone gets no look rotation instead of failing.
        GeoBone head = this.getBone("head").orElse(null);
        if (head == null) {
            return;
        }

        EntityModelData extraData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Degrees are scaled by 0.125 and converted to radians; with the later factor of 7 the
        // bone turns 0.875 of the look angle, so a netHeadYaw of 40 becomes 0.087 rad here and
        // 0.61 rad (35 degrees) on the bone.
        float yawRadians = ((0.125f * extraData.netHeadYaw()) * 0.017453292f);
        float pitchRadians = (0.125f * extraData.headPitch()) * 0.017453292f;

        // Large yaw turns reset the head instead of rotating it
        if (Math.abs(yawRadians) > 0.4f) {
            // The 0.4 rad cutoff is crossed once netHeadYaw goes beyond about 183 degrees either
            // way.
            yawRadians = 0.0f;
        }

        head.setRotY(yawRadians * 7);
        head.setRotX(pitchRadians * 7);
    }
}
