/*
 * Runs after class_5434.method_38676 returns, but only for structures whose start pool is one of
 * the mod's two pools. If the found position's y lies outside a band, the result becomes
 * Optional.empty(). Other structures, and results that are already empty, pass through unchanged.
 */
package pelnemex.mixin;

import java.util.Optional;
import java.util.Set;

import pelnemex.mixin.accessor.DwarvenJigsawStructureAccessor;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3195;
import net.minecraft.class_3785;
import net.minecraft.class_5434;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5434.class)
public abstract class DwarvenJigsawStructureHeightLimitMixin {

    @Unique
    private static final int NEW_MAX_HEIGHT = -40;

    @Unique
    private static final int MIN_OFFSET_FROM_BOTTOM = 20;

    @Inject(method = "method_38676", at = @At("RETURN"), cancellable = true)
    private void dwarvenMebahel$cancelIfOutsideAllowedHeight(
            class_3195.class_7149 context,
            CallbackInfoReturnable<Optional<class_3195.class_7150>> cir
    ) {
        // The double cast is needed because the mixin class is not a subtype of class_5434 when
        // compiled. At run time, this is the target instance.
        class_5434 self = (class_5434)(Object)this;
        if (!dwarvenMebahel$isMebahelStructure(self)) return;

        Optional<class_3195.class_7150> result = cir.getReturnValue();
        if (result.isEmpty()) return;

        class_2338 pos = result.get().comp_571();

        // The band runs from minAllowedY up to -40, both inclusive. If method_31607 returns -64,
        // minAllowedY is -44, so y -42 is kept while -30 and -50 are emptied. If method_31607
        // returns more than -60, minAllowedY exceeds -40 and every position is rejected.
        int minAllowedY =
                context.comp_569().method_31607() + MIN_OFFSET_FROM_BOTTOM;

        if (pos.method_10264() > NEW_MAX_HEIGHT ||
                pos.method_10264() < minAllowedY) {
            cir.setReturnValue(Optional.empty());
        }
    }

    /**
     * This must stay equal to the set in DwarvenJigsawStructureValidateMixin, which repeats the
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

    @Unique
    private static boolean dwarvenMebahel$isMebahelStructure(class_5434 structure) {
        class_6880<class_3785> startPool =
                ((DwarvenJigsawStructureAccessor) structure).dwarvenMebahel$getStartPool();

        // A start pool holder with no key gives false, so such structures are left alone.
        return startPool.method_40230()
                .map(key -> MEBAHEL_START_POOLS.contains(key.method_29177()))
                .orElse(false);
    }
}
