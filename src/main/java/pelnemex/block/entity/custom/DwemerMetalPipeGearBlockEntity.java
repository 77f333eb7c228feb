/*
 * Drives a looping idle animation and a looping client sound for the metal pipe gear block.
 * GeckoLib polls the predicate, which keeps the "idle" loop set. clientTick, called on each client
 * tick, starts the sound once per instance through ClientSoundBridge, and method_11012 stops it
 * when the entity is removed. The sound is keyed by dimension and block position, so the start and
 * stop calls must pass the same pair.
 */
package pelnemex.block.entity.custom;

import pelnemex.block.entity.ModBlockEntities;
import pelnemex.sound.ModSounds;
import pelnemex.util.ClientSoundBridge;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class DwemerMetalPipeGearBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * One cache per block-entity instance, returned to GeckoLib on every lookup.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Kept only in memory and never saved, so any newly created instance of this entity starts the
     * sound again.
     */
    private boolean soundStarted = false;

    // ==========================
    // Constructor
    // ==========================
    public DwemerMetalPipeGearBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DWARVEN_METAL_PIPE_GEAR, pos, state);
    }

    // ==========================
    // GeckoLib
    // ==========================
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A transition length of 0 switches animations with no blending ticks.
        controllers.add(
                new AnimationController<>(this, "controller", 0, this::predicate)
        );
    }

    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> state) {
        // Always sets the same looping idle animation and returns CONTINUE, so the controller
        // never stops.
        state.getController().setAnimation(
                RawAnimation.begin().then("idle", Animation.LoopType.LOOP)
        );
        return PlayState.CONTINUE;
    }

    // ==========================
    // Client-only sound
    // ==========================
    public static void clientTick(class_1937 world,
                                  class_2338 pos,
                                  class_2680 state,
                                  DwemerMetalPipeGearBlockEntity be) {
        if (!world.field_9236) return; // Server-side ignore

        // The flag is set before the sound starts, so later ticks do not start a second,
        // overlapping loop.
        if (!be.soundStarted) {
            be.soundStarted = true;

            class_2960 soundId = ModSounds.DWARVEN_GEAR_MULTIPLE.method_14833();
            // Volume and pitch are constants, so every gear plays the same quiet loop at a
            // slightly raised pitch.
            float volume = 0.3f;
            float pitch = 1.15f;

            ClientSoundBridge.startLoopingBlockSound(world.method_27983(), pos, soundId, volume, pitch);
        }
    }

    // ==========================
    // Stop sound when removed
    // ==========================
    @Override
    public void method_11012() { // field_11867 = this.pos
        super.method_11012();
        // Skips an entity with no world and skips the server side, where no loop was started.
        if (this.field_11863 != null && this.field_11863.field_9236) {
            ClientSoundBridge.stopLoopingBlockSound(this.field_11863.method_27983(), this.field_11867);
        }
    }
}
