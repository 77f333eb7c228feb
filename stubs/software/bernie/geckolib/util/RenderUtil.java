// Stand-in for GeckoLib's RenderUtil: only the entity facing rotation the mod's renderers use.
package software.bernie.geckolib.util;

import net.minecraft.class_1297;
import net.minecraft.class_4587;

public final class RenderUtil {
    private RenderUtil() {}

    /** Turns the pose to the entity's interpolated yaw (less 90 degrees) about Y, then its pitch about Z. */
    public static void faceRotation(class_4587 poseStack, class_1297 animatable, float partialTick) {
        float yaw = animatable.field_5982 + partialTick * (animatable.method_36454() - animatable.field_5982);
        poseStack.rotate(0, 1, 0, yaw - 90);
        poseStack.rotate(0, 0, 1, animatable.method_36455());
    }
}
