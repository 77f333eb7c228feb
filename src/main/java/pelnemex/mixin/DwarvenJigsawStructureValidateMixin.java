/*
 * Runs before class_5434.method_42708 and can return success early. That happens only when the
 * structure's max distance from center is 129 to 180 and its start pool is one of the mod's two
 * pools. Every other case continues into the original method.
 */
package pelnemex.mixin;

import com.mojang.serialization.DataResult;

import java.util.Set;

import pelnemex.mixin.accessor.DwarvenJigsawStructureAccessor;

import net.minecraft.class_2960;
import net.minecraft.class_3785;
import net.minecraft.class_5434;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5434.class)
public abstract class DwarvenJigsawStructureValidateMixin {

    /**
     * This must stay equal to NEW_MAX_DISTANCE in DwarvenJigsawStructureIntRangeWrapMixin.
     */
    @Unique private static final int NEW_MAX_DISTANCE = 180;

    /**
     * This must stay equal to the set in DwarvenJigsawStructureHeightLimitMixin, which repeats the
     * same two ids.
     */
    @Unique
    private static final Set<class_2960> MEBAHEL_START_POOLS = Set.of(
            class_2960.method_60655(
                    "pelnemex",
                    "dwemer_ruin/blackreach_start_pool"
            ),
            class_2960.method_60655(
                    "pelnemex",
                    "dwemer_ruin/raldbthar_start_pool"
            )
    );

    /**
     * With require = 0, the mixin applies without error even if this target is not found. In that
     * case, no early success is ever given.
     */
    @Inject(
            method = "method_42708(Lnet/minecraft/class_5434;)Lcom/mojang/serialization/DataResult;",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private static void dwarvenMebahel$allowBiggerOnlyForMine(
            class_5434 structure,
            CallbackInfoReturnable<DataResult<class_5434>> cir
    ) {
        // For example, 150 with the blackreach start pool returns success. The same 150 with
        // another pool, or 181 with either pool, runs the original method.
        int max = ((DwarvenJigsawStructureAccessor) structure).dwarvenMebahel$getMaxDistanceFromCenter();

        // Up to 128, leave validation to vanilla.
        if (max <= 128) return;

        // If beyond our extended limit, let vanilla reject it normally.
        if (max > NEW_MAX_DISTANCE) return;

        // Only structures from the mod's start pools may exceed 128.
        if (dwarvenMebahel$isMebahelStructure(structure)) {
            // Setting a return value on a cancellable HEAD injection skips the rest of the
            // original method, so none of its checks run for this structure.
            cir.setReturnValue(DataResult.success(structure));
        }
    }

    @Unique
    private static boolean dwarvenMebahel$isMebahelStructure(class_5434 structure) {
        class_6880<class_3785> startPool =
                ((DwarvenJigsawStructureAccessor) structure).dwarvenMebahel$getStartPool();

        // A start pool holder without a key counts as not being one of the mod's pools.
        return startPool.method_40230()
                .map(key -> MEBAHEL_START_POOLS.contains(key.method_29177()))
                .orElse(false);
    }
}
