package pelnemex.mixin;

import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1308;
import net.minecraft.class_1355;
import net.minecraft.class_1400;
import net.minecraft.class_1588;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public abstract class HostileEntityTargetSummonsMixin {

    @Shadow
    protected class_1355 field_6185;

    /**
     * Runs right after the constructor's goal setup, after the mob's own targets are in place, so
     * a mob whose goal setup skips the base method gets the goal too.
     */
    @Inject(method = "<init>", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1308;method_5959()V", shift = At.Shift.AFTER))
    private void pelnemex$targetPlayerSummons(CallbackInfo ci) {
        class_1308 mob = (class_1308)(Object) this;

        // Only hostile mobs get the goal
        if (!(mob instanceof class_1588)) {
            return;
        }

        // Don't apply to Dwemer
        if (mob instanceof DwemerEntity) return;

        // Target Dwemer summoned by a player
        this.field_6185.method_6277(4, new class_1400<>(
            mob,
            DwemerEntity.class,
            true,
            summon -> (summon instanceof DwemerEntity dwemer)
                        && dwemer.isSummoned()
                        && dwemer.isOwnedByPlayer()
        ));
    }
}
