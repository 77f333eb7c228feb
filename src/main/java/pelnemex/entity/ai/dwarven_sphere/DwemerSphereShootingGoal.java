/*
 * Runs the sphere's ranged attack while isRangedMode is true. Each method_6268 call keeps the
 * actor near STRAFE_DISTANCE through MovementUtil and counts the actor's cooldown down from
 * ANIM_TICKS, playing the draw and release sounds and spawning one arrow at fixed points of that
 * countdown. When the countdown is spent the actor rolls a mode switch: staying ranged starts a
 * fresh cycle, while leaving it sets pendingExitToMelee. That flag keeps the goal running for
 * EXIT_TO_MELEE_PAUSE_TICKS calls of standing still and facing the target before method_6266 lets
 * it end.
 */
package pelnemex.entity.ai.dwarven_sphere;

import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.projectile.DwarvenArrowEntity;
import pelnemex.sound.ModSounds;

import net.mebahelsapi.util.MovementUtil;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3532;

public class DwemerSphereShootingGoal extends class_1352 {

    private final DwemerSphereEntity actor;
    private final MovementUtil movementUtil;

    /**
     * Distance given to MovementUtil; the constructor sets a tolerance of 3.0 with it.
     */
    private static final double STRAFE_DISTANCE = 6.0D;

    /**
     * Length of one bow animation and the value each cycle's countdown starts from.
     */
    private static final int ANIM_TICKS = 40;

    private static final int CYCLE_TICKS = ANIM_TICKS;

    private static final int SHOOT_TICK_IN_ANIM = 28;
    /**
     * Animation tick n is reached when the countdown reads 40 − n, so the arrow fires at 12 (tick
     * 28), the draw sound plays at 28 (tick 12) and the release sound at 12, in the same call as
     * the arrow.
     */
    private static final int SHOOT_CD = CYCLE_TICKS - SHOOT_TICK_IN_ANIM;

    private static final int DRAW_TICK_IN_ANIM = 12;
    private static final int RELEASE_TICK_IN_ANIM = 28;

    private static final int DRAW_CD = CYCLE_TICKS - DRAW_TICK_IN_ANIM;
    private static final int RELEASE_CD = CYCLE_TICKS - RELEASE_TICK_IN_ANIM;

    /**
     * LEFT_OFFSET scales a vector at right angles to the facing, FORWARD_OFFSET scales the facing,
     * and Y_OFFSET is added to method_23323(0.0).
     */
    private static final double LEFT_OFFSET = -0.55D;

    private static final double FORWARD_OFFSET = 0.25D;

    private static final double Y_OFFSET = 1.55D;

    /**
     * Set when a roll leaves ranged mode; while it is true, method_6266 keeps the goal alive even
     * though isRangedMode is false.
     */
    private boolean pendingExitToMelee = false;
    private static final int EXIT_TO_MELEE_PAUSE_TICKS = 20;
    private int exitToMeleePauseTicks = 0;

    public DwemerSphereShootingGoal(DwemerSphereEntity actor) {
        this.actor = actor;
        this.movementUtil = new MovementUtil(this.actor, STRAFE_DISTANCE);
        this.movementUtil.setTolerance(3.0);
    }

    /**
     * Needs ranged mode, a live non-null target that is not a class_1657 with method_7337 or
     * method_7325 true, and no transformation in progress.
     */
    @Override
    public boolean method_6264() {
        if (!actor.isRangedMode()) return false;
        class_1309 livingEntity = actor.method_5968();
        if (livingEntity instanceof class_1657 playerEntity && (playerEntity.method_7337() || playerEntity.method_7325())) return false;
        return livingEntity != null && livingEntity.method_5805() && !actor.isTransforming();
    }

    /**
     * Same target and transformation checks, but a pending exit skips the ranged-mode test so the
     * pause can finish.
     */
    @Override
    public boolean method_6266() {
        class_1309 livingEntity = actor.method_5968();
        if (livingEntity instanceof class_1657 playerEntity && (playerEntity.method_7337() || playerEntity.method_7325())) return false;

        if (livingEntity == null || !livingEntity.method_5805() || actor.isTransforming()) return false;
        if (pendingExitToMelee) return true;
        return actor.isRangedMode();
    }

    /**
     * Clears leftover exit state and starts the first cycle at once, so the first method_6268 call
     * counts down from ANIM_TICKS.
     */
    @Override
    public void method_6269() {
        pendingExitToMelee = false;
        exitToMeleePauseTicks = 0;
        beginNewCycle();
    }

    /**
     * Leaves the cooldown at ANIM_TICKS and shooting off, and halts without turning because null
     * is passed to hardStop.
     */
    @Override
    public void method_6270() {
        actor.setCooldown(ANIM_TICKS);
        actor.setShooting(false);

        pendingExitToMelee = false;
        exitToMeleePauseTicks = 0;

        hardStop(null);
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    /**
     * Resets the countdown, marks the actor as shooting, bumps its bow sequence and triggers
     * attack_bow under the attacking key.
     */
    private void beginNewCycle() {
        actor.setCooldown(ANIM_TICKS);
        actor.setShooting(true);
        actor.bumpAttackBowSeq();
        actor.triggerAnim("attacking", "attack_bow");
    }

    /**
     * Cancels the path, zeroes the method_5962 input, and sets field_1352 and field_1350 of the
     * velocity to 0 while keeping field_1351; with a null target the look step is skipped.
     */
    private void hardStop(class_1309 target) {
        actor.method_5942().method_6340();
        actor.method_5962().method_6243(0.0F, 0.0F);
        class_243 v = actor.method_18798();
        actor.method_18800(0.0D, v.field_1351, 0.0D);
        actor.field_6007 = true;

        if (target != null) {
            actor.method_5988().method_6226(target, 30.0F, 30.0F);
        }
    }

    @Override
    public void method_6268() {
        class_1309 target = actor.method_5968();
        // A cleared or dead target ends the goal through method_6270 directly.
        if (target == null || !target.method_5805()) {
            method_6270();
            return;
        }

        // With 20 pause ticks there are 20 calls of standing still facing the target, then one
        // call that clears the flag, after which method_6266 returns isRangedMode, false unless
        // the mode was switched back.
        if (pendingExitToMelee) {
            if (exitToMeleePauseTicks > 0) {
                exitToMeleePauseTicks--;
                actor.setShooting(false);
                hardStop(target);
                return;
            }

            pendingExitToMelee = false;
            exitToMeleePauseTicks = 0;
            actor.setShooting(false);
            return;
        }

        movementUtil.maintainRangedPosition(target);

        class_1937 world = actor.method_37908();

        // The cast truncates what getCooldown returns; a value of 0 or less means the cycle is
        // finished.
        int cd = (int) actor.getCooldown();

        if (cd <= 0) {
            // The mode roll happens only once per full cycle, after the countdown is spent.
            actor.rollModeSwitchAfterAttack();

            if (!actor.isRangedMode()) {
                actor.setShooting(false);
                // Refills the countdown and arms the pause; movement is halted in this same call.
                actor.setCooldown(ANIM_TICKS);

                pendingExitToMelee = true;
                exitToMeleePauseTicks = EXIT_TO_MELEE_PAUSE_TICKS;

                hardStop(target);
                return;
            }

            beginNewCycle();
            return;
        }

        actor.setShooting(true);

        // The countdown steps before the checks, so they compare the post-step value; the call
        // that began a cycle does not count down.
        cd = Math.max(cd - 1, 0);
        actor.setCooldown(cd);

        if (cd == DRAW_CD) {
            world.method_43128(null, actor.method_23317(), actor.method_23318(), actor.method_23321(), ModSounds.DWARVEN_SPHERE_BOW_DRAW, actor.method_5634(), 0.75F + actor.method_59922().method_43057() * 0.20F, 0.80F + actor.method_59922().method_43057() * 0.40F);
        }
        if (cd == RELEASE_CD) {
            world.method_43128(null, actor.method_23317(), actor.method_23318(), actor.method_23321(), ModSounds.DWARVEN_SPHERE_BOW_RELEASE, actor.method_5634(), 0.75F + actor.method_59922().method_43057() * 0.20F, 0.80F + actor.method_59922().method_43057() * 0.40F);
        }

        if (cd == SHOOT_CD) {
            DwarvenArrowEntity arrow = new DwarvenArrowEntity(ModEntities.DWARVEN_ARROW, world, actor);
            // Summoned spheres take their bonus from the summoned-stats config, others from the
            // entity damage config.
            arrow.setBonusDamage(
                    actor.isSummoned()
                            ? ModSummonedEntityStatsConfig.summonedSphereBonusArrowDamage
                            : ModEntityDamageConfig.dwemerSphereEntityBonusArrowDamage
            );

            float yawRad = (float) Math.toRadians(actor.method_43078());

            double fx = -class_3532.method_15374(yawRad);
            double fz =  class_3532.method_15362(yawRad);

            // (lx, lz) is the facing vector turned a quarter turn in the x/z plane. With fx 0 and
            // fz 1, lx is −1 and lz 0, so LEFT_OFFSET −0.55 moves the spawn +0.55 on x while
            // FORWARD_OFFSET adds 0.25 on z.
            double lx = -fz;
            double lz =  fx;

            // Spawn the arrow slightly forward and to the side of the body, at bow height
            double xProjectile = actor.method_23317() + fx * FORWARD_OFFSET + lx * LEFT_OFFSET;
            double yProjectile = actor.method_23323(0.0D) + Y_OFFSET;
            double zProjectile = actor.method_23321() + fz * FORWARD_OFFSET + lz * LEFT_OFFSET;

            arrow.method_5814(xProjectile, yProjectile, zProjectile);

            // Aims at method_23320 lowered by 1.1 (the float 1.1 widened to double); dy uses the
            // arrow's own position, so method_5814 must run first.
            double targetY = target.method_23320() - 1.10000000238418579d;
            double dx = target.method_23317() - xProjectile;
            double dy = targetY - arrow.method_23318();
            double dz = target.method_23321() - zProjectile;

            double dist = Math.sqrt(dx * dx + dz * dz);
            // The upward correction grows with horizontal distance: a dist of 15 gives an arcLift
            // of about 3.0.
            double arcLift = dist * 0.20000000298023224d;

            float baseDivergence;
            float velocity;
            // Buckets by method_5739(target): above 25 uses 0.85 and 2.1; below 12, or above 17 up
            // to 25, uses 0.75 and 2.0; 12 to 17 inclusive uses 0.8 and 2.05. For example, 15
            // gives 0.8, so an arcLift of 3.0 adds 2.4 to dy at velocity 2.05.
            if (actor.method_5739(target) > 25.0f) {
                baseDivergence = 0.85f;
                velocity = 2.1F;
            } else if (actor.method_5739(target) < 12.0f || actor.method_5739(target) > 17.0) {
                baseDivergence = 0.75f;
                velocity = 2.0F;
            } else {
                baseDivergence = 0.8f;
                velocity = 2.05F;
            }

            // Only the vertical part of the aim is raised; dx and dz stay the true offsets from
            // the spawn point.
            arrow.method_7485(dx, dy + arcLift * baseDivergence, dz, velocity, 0.0F);
            world.method_8649(arrow);
        }
    }
}
