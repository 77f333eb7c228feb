/*
 * Wraps every Codec.intRange call made in any method of class_5434 and changes only the bounds
 * matched below.
 */
package pelnemex.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.serialization.Codec;

import net.minecraft.class_5434;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_5434.class)
public abstract class DwarvenJigsawStructureIntRangeWrapMixin {

    /**
     * This holds the same value as NEW_MAX_DISTANCE in DwarvenJigsawStructureValidateMixin.
     * Changing one alone makes the two limits disagree.
     */
    private static final int NEW_MAX_DISTANCE = 180;

    @WrapOperation(
            method = "*",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/mojang/serialization/Codec;intRange(II)Lcom/mojang/serialization/Codec;"
            )
    )
    private static Codec<Integer> dwarvenMebahel$expandMaxDistanceClamp(
            int min,
            int max,
            Operation<Codec<Integer>> original
    ) {
        // Widens the max-distance ranges intRange(1, 128) and intRange(1, 116) to intRange(1, 180).

        if (min == 1 && (max == 128 || max == 116)) {
            // The match is on the numbers alone, so any intRange(1, 128) or intRange(1, 116) in
            // the class is widened, whatever value it bounds.
            return original.call(min, NEW_MAX_DISTANCE);
        }
        // Other bounds, such as intRange(0, 128), pass through unchanged.
        return original.call(min, max);
    }
}
