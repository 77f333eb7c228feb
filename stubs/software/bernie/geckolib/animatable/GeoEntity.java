// Stand-in for GeckoLib's GeoEntity: an animatable entity, ticking with the entity's age.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;

public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object object) { return ((class_1297) this).field_6012; }

    /** Client and server share one process here, so the animation is triggered directly. */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((class_1297) this).method_5628())
                .tryTriggerAnimation(controllerName, animName);
    }
}
