/*
 * Runs a GeckoLib-animated creature that folds between a closed sphere form and an open combat
 * form. On the server, each method_5773 call checks whether the creature is in combat, syncs that
 * as IN_COMBAT and, when the value changes, triggers a transform clip and starts a 30-call lock.
 * During the lock, movement, shooting and swinging are cleared on every call. Synced values
 * (IN_COMBAT, IS_TRANSFORMING, ATTACK_BOW_SEQ) are read by the "attacking" controller's predicate
 * to pick clips. RANGED_MODE is rolled at spawn, toggled after attacks and, with the variant, kept
 * in the saved tag.
 */
package pelnemex.entity.custom;

import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.entity.ai.CustomRevengeGoal;
import pelnemex.entity.ai.dwarven_sphere.DwemerSphereMeleeAttackGoal;
import pelnemex.entity.ai.dwarven_sphere.DwemerSphereShootingGoal;
import pelnemex.entity.ai.summon.FollowOwnerGoal;
import pelnemex.entity.ai.summon.OwnerHurtByTargetGoal;
import pelnemex.entity.ai.summon.OwnerHurtTargetGoal;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1330;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_14;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1439;
import net.minecraft.class_1548;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3763;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_9;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class DwemerSphereEntity extends DwemerEntity implements GeoEntity {

    /**
     * Synced flag, false by default. It is set to a 50/50 random value in method_5943, may be
     * flipped by rollModeSwitchAfterAttack, and is written to and read from the tag under
     * "RangedMode".
     */
    public static final class_2940<Boolean> RANGED_MODE = class_2945.method_12791(DwemerSphereEntity.class, class_2943.field_13323);
    /**
     * Rewritten by method_5773 on every server call from computeCombatServer, so a value set
     * elsewhere lasts only until the next call.
     */
    public static final class_2940<Boolean> IN_COMBAT = class_2945.method_12791(DwemerSphereEntity.class, class_2943.field_13323);

    /**
     * True only while transformLockTicks counts down. The predicate then returns CONTINUE without
     * setting a clip, so the triggered transform clip plays out.
     */
    public static final class_2940<Boolean> IS_TRANSFORMING = class_2945.method_12791(DwemerSphereEntity.class, class_2943.field_13323);
    /**
     * Kept as a counter rather than a flag: each bump gives a new value, and the predicate replays
     * attack_bow whenever the value differs from the last one it saw, for example 4 then 5.
     */
    public static final class_2940<Integer> ATTACK_BOW_SEQ = class_2945.method_12791(DwemerSphereEntity.class, class_2943.field_13327);

    /**
     * Defaults to 0. In the shown code it is only set from the tag's "Variant" entry.
     */
    private static final class_2940<Integer> DATA_ID_TYPE_VARIANT = class_2945.method_12791(DwemerSphereEntity.class, class_2943.field_13327);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Server-side copy of the previous combat result. Transforms fire only on a change between it
     * and the new result. It is not saved, so a creature reloaded while still in combat starts
     * from false and plays the opening transform again.
     */
    private boolean wasInCombat = false;

    private static final int TRANSFORM_LOCK_TICKS = 30;
    /**
     * Remaining lock calls; 0 means no lock. Set to TRANSFORM_LOCK_TICKS by startTransformLock.
     */
    private int transformLockTicks = 0;
    /**
     * Starts at 0 to match the ATTACK_BOW_SEQ default, so the bow clip is not replayed the first
     * time the predicate runs.
     */
    private int lastAttackBowSeqSeen = 0;

    public DwemerSphereEntity(class_1299<? extends DwemerEntity> type, class_1937 world) {
        super(type, world);
        // Delay the first ambient sound by the minimum ambient sound delay
        this.field_6191 = -this.method_5970();
    }

    public boolean isRangedMode() {
        return this.field_6011.method_12789(RANGED_MODE);
    }

    public void setRangedMode(boolean ranged) {
        this.field_6011.method_12778(RANGED_MODE, ranged);
    }

    public boolean isInCombat() {
        return this.field_6011.method_12789(IN_COMBAT);
    }

    public void setInCombat(boolean inCombat) {
        this.field_6011.method_12778(IN_COMBAT, inCombat);
    }

    public boolean isTransforming() {
        return this.field_6011.method_12789(IS_TRANSFORMING);
    }

    private void setTransforming(boolean transforming) {
        this.field_6011.method_12778(IS_TRANSFORMING, transforming);
    }

    @Override
    public boolean shouldDespawnInPeaceful() {
        // method_5773 checks this on every call and, when it is true, calls method_5650 with
        // field_26999.
        return this.method_37908().method_8407() == class_1267.field_5801;
    }

    /**
     * Only the server advances the counter; the predicate sees the new synced value and replays
     * attack_bow. If the count ever wraps past the int maximum, the value still changes, so a
     * replay still happens.
     */
    public void bumpAttackBowSeq() {
        if (this.method_37908().field_9236) return;
        this.field_6011.method_12778(ATTACK_BOW_SEQ, this.field_6011.method_12789(ATTACK_BOW_SEQ) + 1);
    }

    public void rollModeSwitchAfterAttack() {
        if (this.method_37908().field_9236) return;
        // method_43048(3) yields 0, 1 or 2, so about one call in three toggles the mode.
        if (this.field_5974.method_43048(3) == 0) {
            this.setRangedMode(!this.isRangedMode());
        }
    }

    private boolean isMovingHorizontally() {
        class_243 v = this.method_18798();
        // Compares squared horizontal speed with 4.0E-4, which is a speed of 0.02. For example, x
        // = 0.015 and z = 0.015 gives 0.00045, which counts as moving. Vertical speed is ignored,
        // so falling alone never counts.
        return v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350 > 4.0E-4;
    }

    private boolean computeCombatServer() {
        // Checked first, so it returns true even when the target is a player the check below would
        // exclude.
        if (this.method_6510()) return true;
        class_1309 t = this.method_5968();
        if (t != null && t.method_5805()) {
            if (t instanceof class_1657 p) {
                // A live player target for whom method_7337 or method_7325 holds does not count as
                // combat.
                if (p.method_7337() || p.method_7325()) return false;
            }
            return true;
        }
        return false;
    }

    private void startTransformLock(boolean opening) {
        // Restarts the count at 30 even if a lock is already running. Flipping combat state
        // mid-transform therefore gives a full 30-call lock for the new direction.
        this.transformLockTicks = TRANSFORM_LOCK_TICKS;
        this.setTransforming(true);

        this.setShooting(false);
        this.setSwinging(false);

        this.method_19540(false);
        this.method_5942().method_6340();
        this.method_5962().method_6243(0f, 0f);
        // Zeroes only x and z; the vertical component is kept, so the creature still falls or
        // rises during the lock.
        this.method_18800(0.0, this.method_18798().field_1351, 0.0);
        this.field_6007 = true;

        // The two randomized values range from 0.8 to 1.0 and from 0.9 to 1.1. The open sound is
        // picked when opening is true, the close sound otherwise.
        this.method_37908().method_43128(
                null,
                this.method_23317(), this.method_23318(), this.method_23321(),
                opening ? ModSounds.DWARVEN_SPHERE_OPEN : ModSounds.DWARVEN_SPHERE_CLOSE,
                this.method_5634(),
                0.8F + this.method_59922().method_43057() * 0.2F,
                0.9F + this.method_59922().method_43057() * 0.2F
        );
    }

    /**
     * Counts down once per server call. From 30, calls 1 to 29 reapply the freeze. Call 30 reaches
     * 0, clears IS_TRANSFORMING and returns without freezing. The freeze is reapplied on every
     * call so that anything restarting motion or attack flags in between is undone.
     */
    private void tickTransformLockServer() {
        if (this.transformLockTicks <= 0) return;

        this.transformLockTicks--;
        if (this.transformLockTicks <= 0) {
            // Clamps the count to exactly 0 so the early-return check above holds on later calls.
            this.transformLockTicks = 0;
            this.setTransforming(false);
            return;
        }

        this.setShooting(false);
        this.setSwinging(false);
        this.method_19540(false);
        this.method_5942().method_6340();
        this.method_5962().method_6243(0f, 0f);
        this.method_18800(0.0, this.method_18798().field_1351, 0.0);
        this.field_6007 = true;
    }

    @Override
    public void method_5773() {
        // super runs first, so the lock below overrides any movement or attack state set during
        // the superclass step.
        super.method_5773();

        if (this.shouldDespawnInPeaceful()) {
            this.method_5650(class_1297.class_5529.field_26999);
        }

        if (!this.method_37908().field_9236) {
            // Runs before the edge checks, so a lock started later in this same call is not
            // counted down until the next call.
            tickTransformLockServer();

            boolean nowCombat = computeCombatServer();
            this.setInCombat(nowCombat);

            // Entering combat: the opening transform on the "attacking" controller, with the
            // opening sound.
            if (nowCombat && !wasInCombat) {
                this.triggerAnim("attacking", "transform");
                startTransformLock(true);
                wasInCombat = true;
            } else if (!nowCombat && wasInCombat) {
                this.triggerAnim("attacking", "transform_backward");
                startTransformLock(false);
                wasInCombat = false;
            }
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Each synced key declared above gets its starting value here. The super call registers
        // the keys of the parent type first.
        super.method_5693(builder);
        builder.method_56912(IN_COMBAT, false);
        builder.method_56912(RANGED_MODE, false);
        builder.method_56912(IS_TRANSFORMING, false);
        builder.method_56912(ATTACK_BOW_SEQ, 0);
        builder.method_56912(DATA_ID_TYPE_VARIANT, 0);
    }

    /**
     * Health, armor and melee damage come from the config values; only attack knockback is fixed
     * here at 0.15.
     */
    public static class_5132.class_5133 setAttributes() {
        return DwemerEntity.setAttributes()
                .method_26868(class_5134.field_23716, ModEntityHealthConfig.dwemerSphereEntityHealth)
                .method_26868(class_5134.field_23724, ModEntityArmorConfig.dwemerSphereEntityArmor)
                .method_26868(class_5134.field_23721, ModEntityDamageConfig.dwemerSphereEntityMeleeDamage)
                .method_26868(class_5134.field_23722, 0.15F);
    }

    @Override
    protected void method_5959() {
        // The number passed with each goal is its priority. FollowOwnerGoal is added with 0, the
        // lowest number used here.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new DwemerSphereShootingGoal(this));
        this.field_6201.method_6277(3, new DwemerSphereMeleeAttackGoal(this, 1.0D, 1, 2.0D));

        this.field_6201.method_6277(0, new FollowOwnerGoal(this, 1.0D, 7.0F, 5.0F, 20.0F));

        // Wild-only
        this.field_6201.method_6277(6, new ConditionalGoal(new class_1394(this, 1.0D, 1.0F), this::isWild));
        this.field_6201.method_6277(7, new class_1376(this));

        // Targets
        this.field_6185.method_6277(1, new OwnerHurtByTargetGoal(this));
        this.field_6185.method_6277(2, new OwnerHurtTargetGoal(this));

        this.field_6185.method_6277(3, new CustomRevengeGoal(this, DwemerEntity.class));

        // Players, never the owner
        this.field_6185.method_6277(4, new class_1400(this, class_1657.class, true, p -> this.shouldTargetPlayers() && !this.isOwner(p)));

        // Overworld-only targets
        this.field_6185.method_6277(5, new class_1400(this, class_1646.class, true, v -> this.shouldTargetOverworldTargets() && !this.isOwner(v) && !this.method_5722(v)));
        // The same filter as for class_1646, applied to three more classes: it needs
        // shouldTargetOverworldTargets and excludes the owner and anything for which method_5722
        // is true.
        this.field_6185.method_6277(5, new class_1400(this, class_1439.class, true, g -> this.shouldTargetOverworldTargets() && !this.isOwner(g) && !this.method_5722(g)));
        this.field_6185.method_6277(5, new class_1400(this, class_3763.class, true, r -> this.shouldTargetOverworldTargets() && !this.isOwner(r) && !this.method_5722(r)));
        this.field_6185.method_6277(5, new class_1400(this, class_1642.class, true, z -> this.shouldTargetOverworldTargets() && !this.isOwner(z) && !this.method_5722(z)));

        // Hostiles only when owned by a player
        this.field_6185.method_6277(6, new class_1400(this, class_1588.class, true, target -> {
            // Checked first, so a sphere without a player owner never targets class_1588 at all.
            // The three excluded classes are then rejected before the owner and method_5722
            // checks.
            if (!this.isOwnedByPlayer()) return false;
            if (target instanceof class_1548) return false;
            if (target instanceof class_1560) return false;
            if (target instanceof class_1559) return false;
            return !this.isOwner(target) && !this.method_5722(target);
        }));
    }

    /**
     * The order of checks decides which clip wins. Before spawn the controller stops. During a
     * transform the triggered clip is left alone. Next comes a bow replay, then shooting, then the
     * form and movement clips.
     */
    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        AnimationController<?> controller = event.getController();

        if (!this.getHasSpawned()) return PlayState.STOP;

        // While transforming, ATTACK_BOW_SEQ is not compared. A bump made during the lock is
        // therefore still unseen afterwards, and attack_bow plays right after the lock ends.
        if (this.isTransforming()) {
            return PlayState.CONTINUE;
        }

        // Attack bow clip
        int seq = this.field_6011.method_12789(ATTACK_BOW_SEQ);
        if (seq != this.lastAttackBowSeqSeen) {
            this.lastAttackBowSeqSeen = seq;
            // Forces a reset so a second bump restarts attack_bow from the beginning even if it is
            // still the current clip.
            controller.forceAnimationReset();
            controller.setAnimation(RawAnimation.begin().then("attack_bow", Animation.LoopType.PLAY_ONCE));
            setCurrentAnimation("attack_bow");
            return PlayState.CONTINUE;
        }

        // Dwemer-system attack control
        if (this.isShooting()) {
            return PlayState.CONTINUE;
        }

        boolean inCombat = this.isInCombat();
        // Requires both GeckoLib's movement flag and real horizontal speed, so small drifts keep
        // the idle clip.
        boolean moving = event.isMoving() && this.isMovingHorizontally();

        // While swinging, no clip is set here, so whatever the controller is playing, such as a
        // triggered attack, continues.
        if (!this.isSwinging()) {
            // Without combat, the closed-form clips are used (sm_move_forward or
            // sphere_mode_idle); with combat, the open-form ones (move_forward or idle_combat).
            if (!inCombat) {
                if (moving) {
                    controller.setAnimation(RawAnimation.begin().then("sm_move_forward", Animation.LoopType.LOOP));
                    setCurrentAnimation("sm_move_forward");
                } else {
                    controller.setAnimation(RawAnimation.begin().then("sphere_mode_idle", Animation.LoopType.LOOP));
                    setCurrentAnimation("sphere_mode_idle");
                }
            } else {
                if (moving) {
                    controller.setAnimation(RawAnimation.begin().then("move_forward", Animation.LoopType.LOOP));
                    setCurrentAnimation("move_forward");
                } else {
                    controller.setAnimation(RawAnimation.begin().then("idle_combat", Animation.LoopType.LOOP));
                    setCurrentAnimation("idle_combat");
                }
            }
        }

        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState spawnPredicate(AnimationState<E> event) {
        // Plays summon once until getHasSpawned is true, then stops this controller. From then on,
        // the "attacking" controller stops returning STOP.
        if (!this.getHasSpawned()) {
            event.getController().setAnimation(RawAnimation.begin().then("summon", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The third argument is the GeckoLib transition length in ticks: 0 for the summon clip and
        // 4 for blending between combat clips.
        controllers.add(new AnimationController<>(this, "spawning", 0, this::spawnPredicate));

        // These trigger names must match the strings passed to triggerAnim, such as "transform"
        // and "transform_backward" in method_5773.
        controllers.add(new AnimationController<>(this, "attacking", 4, this::predicate)
                .triggerableAnim("transform", RawAnimation.begin().then("transform", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("transform_backward", RawAnimation.begin().then("transform_backward", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_bow", RawAnimation.begin().then("attack_bow", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack1", RawAnimation.begin().then("attack1", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack2", RawAnimation.begin().then("attack2", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_double", RawAnimation.begin().then("attack_double", Animation.LoopType.PLAY_ONCE))
        );
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    protected class_3414 method_6011(class_1282 damageSource) {
        // method_43056 acts as a coin flip, giving each of the two sounds about half the calls;
        // method_6002 uses the same pattern.
        return this.method_59922().method_43056() ? ModSounds.DWARVEN_SPHERE_INJURED_1 : ModSounds.DWARVEN_SPHERE_INJURED_2;
    }

    @Override
    protected class_3414 method_6002() {
        return this.method_59922().method_43056() ? ModSounds.DWARVEN_SPHERE_DEATH_1 : ModSounds.DWARVEN_SPHERE_DEATH_2;
    }

    @Override
    protected void method_6013(class_1282 damageSource) {
        // Goes through method_6011 so an override of it still applies. The sound plays at a fixed
        // 0.45 with a random 0.8 to 1.0 value.
        class_3414 hurtSound = this.method_6011(damageSource);

        if (hurtSound != null) {
            this.method_5783(
                    hurtSound,
                    0.45F,
                    0.8F + this.method_59922().method_43057() * 0.2F
            );
        }
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Returns a class_1409 whose method_6336 creates a new class_14 on each call, calls
        // method_15(true) on it, and stores it in field_6678. It then wraps that same object in a
        // class_13 whose method_44000 returns a.method_44022(b).
        return new class_1409(this, world) {
            @Override
            protected class_13 method_6336(int range) {
                this.field_6678 = new class_14();
                this.field_6678.method_15(true);
                return new class_13(this.field_6678, range) {
                    @Override
                    protected float method_44000(class_9 a, class_9 b) {
                        return a.method_44022(b);
                    }
                };
            }
        };
    }

    @Override
    public int method_5970() { return 240; }

    @Override
    protected class_3414 method_5994() {
        return ModSounds.DWARVEN_SPHERE_AMBIENT_1;
    }

    @Override
    public void method_5966() {
        // Like method_6013 above, but with a fixed 0.35.
        class_3414 soundEvent = this.method_5994();

        if (soundEvent != null) {
            this.method_5783(
                    soundEvent,
                    0.35F,
                    0.8F + this.method_59922().method_43057() * 0.2F
            );
        }
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Only the variant and ranged mode are written. Combat state and the transform lock are
        // not saved.
        tag.method_10569("Variant", this.getTypeVariant());
        tag.method_10556("RangedMode", this.isRangedMode());
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        // Read unconditionally. A tag without "Variant" reads as 0 on a standard compound, the
        // same as the default.
        this.field_6011.method_12778(DATA_ID_TYPE_VARIANT, tag.method_10550("Variant"));
        // A tag without "RangedMode" leaves the current value unchanged.
        if (tag.method_10545("RangedMode")) {
            this.setRangedMode(tag.method_10577("RangedMode"));
        }
    }

    @Override
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        class_1315 data = super.method_5943(world, difficulty, spawnReason, entityData);
        // The random roll happens only when world.method_8608() is false. It uses field_5974, the
        // same source as rollModeSwitchAfterAttack.
        if (!world.method_8608()) {
            this.setRangedMode(this.field_5974.method_43056());
        }
        return data;
    }

    /**
     * Overridden with an empty body, so the superclass version never runs for this creature.
     */
    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // no-op
    }

    @Override
    protected class_1330 method_5963() {
        return new class_1330(this) {
            private static final float BODY_TURN_SPEED = 8.0f;
            private static final float HEAD_TURN_SPEED = 12.0f;

            @Override
            public void method_6224() {
                // While swinging, body and head are turned toward method_36454 through
                // class_3532.method_15388, with steps of 8 and 12. The early return skips the
                // default rotation logic.
                if (DwemerSphereEntity.this.isSwinging()) {
                    float desired = DwemerSphereEntity.this.method_36454();
                    float newBody = class_3532.method_15388(DwemerSphereEntity.this.field_6283, desired, BODY_TURN_SPEED);
                    float newHead = class_3532.method_15388(DwemerSphereEntity.this.field_6241, desired, HEAD_TURN_SPEED);

                    DwemerSphereEntity.this.method_5636(newBody);
                    DwemerSphereEntity.this.method_5847(newHead);
                    return;
                }

                super.method_6224();
            }
        };
    }
}
