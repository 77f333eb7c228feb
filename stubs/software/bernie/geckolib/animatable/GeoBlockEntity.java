// Stand-in for GeckoLib's GeoBlockEntity: an animatable block entity, ticking with its world's time.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1937;
import net.minecraft.class_2586;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object object) {
        class_1937 world = ((class_2586) this).method_10997();
        return world == null ? 0 : world.method_8510();
    }
}
