package pelnemex.mixin.client;

import java.util.Random;

import pelnemex.item.staff.DwarvenSummoningStaff;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Client-only, because it hooks a rendering class that exists only on the client.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_759.class)
public class HeldItemRendererMixin {

    /**
     * One unseeded instance shared by every frame and hand, so no Random is allocated per render
     * call.
     */
    private static final Random RANDOM = new Random();

    /**
     * Inject at method_3228 - the method that renders first-person items.
     * Adds smooth downward movement and subtle shaking while the DwarvenSummoningStaff is being channeled.
     */
    @Inject(method = "method_3228", at = @At("HEAD"))
    private void modifyItemPosition(class_742 player, float tickDelta, float pitch, class_1268 hand,
                                     float swingProgress, class_1799 item, float equipProgress,
                                     class_4587 matrices, class_4597 vertexConsumers, int light,
                                     CallbackInfo ci) {
        // Only apply effects when holding DwarvenSummoningStaff and actively using it
        if (item.method_7909() instanceof DwarvenSummoningStaff && player.method_6115()) {
            // Get the current use time (increments each tick while using)
            int itemUseTime = player.method_6048();

            // 18 tick (0.9 second) ramp-up time for smooth entry
            float rampProgress = Math.min(1.0f, (itemUseTime + tickDelta) / 18.0f);

            // Ease-out quadratic curve for smooth deceleration
            float easedProgress = 1.0f - (1.0f - rampProgress) * (1.0f - rampProgress);

            // Apply subtle downward movement (0.12 blocks max)
            float downwardOffset = easedProgress * 0.12f;
            // Example: at use time 9 with tickDelta 0, ramp is 0.5, eased 0.75, offset 0.09. From
            // use time 18 on it holds at 0.12.
            matrices.method_46416(0.0f, -downwardOffset, 0.0f);

            // After ramp-up is complete, add a subtle shaking effect
            if (rampProgress >= 1.0f) {
                // Offsets span ±0.004 on X and Z. They are drawn fresh each frame, independent of
                // tickDelta.
                float shakeIntensity = 0.008f; // Very subtle shake

                // Add subtle random shake offsets using shared Random instance
                float shakeX = (RANDOM.nextFloat() - 0.5f) * shakeIntensity;
                float shakeZ = (RANDOM.nextFloat() - 0.5f) * shakeIntensity;

                // Stacks on top of the downward translation. The two offsets add together.
                matrices.method_46416(shakeX, 0.0f, shakeZ);
            }
        }
    }
}
