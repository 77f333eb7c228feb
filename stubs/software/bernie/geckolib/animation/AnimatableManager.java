// Stand-in for GeckoLib's AnimatableManager: the named animation controllers of one animatable instance.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.controllers)
            controllers.put(controller.getName(), (AnimationController<T>) controller);
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return controllers; }

    /** Triggers on the named controller, or on every controller that has the animation if the name is null. */
    public void tryTriggerAnimation(String controllerName, String animName) {
        if (controllerName == null) {
            // Every matching controller fires; GeckoLib stops at the first that accepts.
            controllers.values().forEach(controller -> controller.tryTriggerAnimation(animName));
        } else {
            AnimationController<T> controller = controllers.get(controllerName);
            if (controller != null) controller.tryTriggerAnimation(animName);
        }
    }

    /** Collects the controllers an animatable registers. */
    public static final class ControllerRegistrar {
        private final List<AnimationController<?>> controllers = new ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            Collections.addAll(this.controllers, controllers);
            return this;
        }
    }
}
