/*
 * Drives the centurion's melee. Each tick it either paths toward the target or, once in range,
 * stops and starts one of four randomly chosen timed attacks. While a swing runs, attackTicks
 * counts up and the variant's handler fires a dash, a sound and one or two hits at fixed ticks.
 * endAttack then clears the per-swing flags, restores the attribute that startNewAttack zeroed and
 * sets a cooldown. The goal won't run while the target is missing, fails method_5805, is a player
 * for whom method_7337 or method_7325 is true, or while the mob reports isShooting.
 */
package pelnemex.entity.ai.dwarven_centurion;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;

import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public class DwarvenCenturionMeleeAttackGoal extends class_1352 {

    protected final DwemerCenturionEntity mob;
    private final double speed;
    private final int attackDistance;

    /**
     * restoreMovementSpeed writes this value back to the class_5134.field_23719 attribute, in
     * place of whatever base value the attribute had before freezeMovement set it to 0.
     */
    private static final double ORIGINAL_SPEED = 0.3;

    // Attack / stop ranges (blocks)
    private static final double ATTACK_RANGE = 4.0;
    private static final double ATTACK_RANGE_SQ = ATTACK_RANGE * ATTACK_RANGE;
    /**
     * Distances are compared as squares. Pathing stops inside 3 blocks (9) and a swing may start
     * inside 4 (16), so between 3 and 4 blocks the mob still walks but can already attack.
     */
    private static final double STOP_MOVING_RANGE = 3.0;
    private static final double STOP_MOVING_RANGE_SQ = STOP_MOVING_RANGE * STOP_MOVING_RANGE;

    /**
     * The hit distance is widened by attackDistance. For example, attackDistance 1 gives (4 + 1)²
     * = 25, so a hit can land on a target that stepped back past the 4-block start range.
     */
    private final double hitRangeSq;

    /**
     * endAttack sets this, and it counts down only on ticks without a swing. A swing ending on
     * tick N lets the next one start on tick N + 8 at the earliest.
     */
    private static final int RECOVERY_TICKS = 8;

    private static final float TURN_SPEED = 14.0f;

    private int cooldown = 0;
    private int attackTicks = 0;
    private boolean hit1Done = false;
    private boolean hit2Done = false;

    /**
     * Per-swing latches that make each dash, sound and hit fire once. startNewAttack, endAttack,
     * method_6269 and method_6270 all clear them.
     */
    private boolean hasDashed = false;
    private boolean sound1Done = false;
    private boolean sound2Done = false;

    private enum AttackVariant {NONE, ATTACK1, ATTACK2, ATTACK_DOUBLE, ATTACK_DUAL}
    private AttackVariant currentAttack = AttackVariant.NONE;

    /**
     * A handler ends its swing once attackTicks reaches the variant's duration. The double variant
     * runs 5 ticks longer so its second hit at tick 30 fits.
     */
    private static final int ATTACK1_DURATION = 40;
    private static final int ATTACK2_DURATION = 40;
    private static final int ATTACK_DOUBLE_DURATION = 45;
    private static final int ATTACK_DUAL_DURATION = 40;

    // Hit points (ticks)
    private static final int ATTACK1_HIT = 15;
    private static final int ATTACK2_HIT = 18;
    private static final int DOUBLE_HIT_1 = 15;
    private static final int DOUBLE_HIT_2 = 30;
    private static final int DUAL_HIT = 16;

    /**
     * Dash and sound both run 4 ticks ahead, so they fire together before each hit: 11/15 for
     * attack1, 14/18 for attack2, 11/15 and 26/30 for the double, 12/16 for the dual.
     */
    private static final int DASH_BEFORE_HIT_TICKS = 4;

    private static final int SOUND_BEFORE_HIT_TICKS = 4;

    /**
     * dashToward scales this from 0.55x to 1.75x by target distance; the dual variant starts from
     * 1.15x this value.
     */
    private static final double BASE_DASH_POWER = 0.75;

    public DwarvenCenturionMeleeAttackGoal(DwemerCenturionEntity mob, double speed, int attackDistance) {
        this.mob = mob;
        this.speed = speed;
        this.attackDistance = attackDistance;
        double hitRange = ATTACK_RANGE + attackDistance;
        this.hitRangeSq = hitRange * hitRange;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = this.mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        // This is the same test as method_6266, so the goal can neither start nor keep running
        // while isShooting is true.
        return target != null && target.method_5805() && !this.mob.isShooting();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = this.mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) {
            return false;
        }
        return target != null && target.method_5805() && !this.mob.isShooting();
    }

    @Override
    public void method_6269() {
        // Cooldown is cleared here so the first swing may start on the first tick in range.
        // method_19540(true) is undone by method_19540(false) in method_6270.
        this.mob.method_19540(true);
        this.mob.setSwinging(false);
        this.currentAttack = AttackVariant.NONE;
        this.attackTicks = 0;
        this.hit1Done = false;
        this.hit2Done = false;

        this.hasDashed = false;
        this.sound1Done = false;
        this.sound2Done = false;
        this.cooldown = 0;

        class_1309 target = this.mob.method_5968();
        if (target != null) {
            this.mob.method_5942().method_6335(target, speed);
        }
    }

    @Override
    public void method_6270() {
        this.mob.method_19540(false);
        this.mob.setSwinging(false);
        this.currentAttack = AttackVariant.NONE;
        this.attackTicks = 0;
        this.hit1Done = false;
        this.hit2Done = false;

        this.hasDashed = false;
        this.sound1Done = false;
        this.sound2Done = false;

        // Unlike method_6269, this leaves cooldown as it is. Restoring speed here matters when the
        // goal stops mid-swing, after freezeMovement zeroed the attribute.
        restoreMovementSpeed();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = this.mob.method_5968();
        if (target == null || !target.method_5805()) {
            // Calls method_6270 itself, so the flags are cleared and speed is restored on the same
            // tick the target is lost.
            method_6270();
            return;
        }

        this.mob.method_5988().method_6226(target, 30.0f, 30.0f);
        attack(target);
    }

    private void attack(class_1309 target) {
        double distSq = this.mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());

        // Counts down only when no swing is running, and before the start check below, so the tick
        // it reaches 0 can already start a swing.
        if (!this.mob.isSwinging() && cooldown > 0) cooldown = Math.max(0, cooldown - 1);

        // Movement policy
        if (!this.mob.isSwinging()) {
            restoreMovementSpeedIfNeeded();

            // When close enough, stop pathing and damp sliding
            if (distSq <= STOP_MOVING_RANGE_SQ) {
                stopMovingInMeleeRange();
            } else {
                this.mob.method_5942().method_6335(target, this.speed);
            }
        }

        // While swinging: stop pathing, keep turning toward target
        if (this.mob.isSwinging()) {
            turnTowardTarget(target);
            this.mob.method_5942().method_6340();
        }

        // Start a new attack if not currently swinging
        if (!this.mob.isSwinging() && cooldown == 0 && distSq <= ATTACK_RANGE_SQ) {
            startNewAttack();
        }

        // Attack update
        if (this.mob.isSwinging()) {
            // The count goes up before the handlers run, so the first value a handler sees is 1,
            // not 0. Every later tick is then seen exactly once while the swing lasts.
            attackTicks++;

            switch (currentAttack) {
                case ATTACK1 -> handleAttack1(target);
                case ATTACK2 -> handleAttack2(target);
                case ATTACK_DOUBLE -> handleAttackDouble(target);
                case ATTACK_DUAL -> handleAttackDual(target);
                default -> endAttack(target);
            }
        }
    }

    private void startNewAttack() {
        this.mob.setSwinging(true);
        this.attackTicks = 0;
        this.hit1Done = false;
        this.hit2Done = false;

        this.hasDashed = false;
        this.sound1Done = false;
        this.sound2Done = false;

        // Movement is frozen before the variant is picked so the mob doesn't slide during the
        // windup; endAttack or method_6270 restores the attribute.
        freezeMovement();

        // Each variant has a 25% chance. The name is stored on the mob so playAttackSound can
        // switch on it, and triggerAnim receives it together with "attacking".
        double r = Math.random();
        if (r < 0.25) {
            currentAttack = AttackVariant.ATTACK1;
            mob.setAttackName("attack1");
        } else if (r < 0.50) {
            currentAttack = AttackVariant.ATTACK2;
            mob.setAttackName("attack2");
        } else if (r < 0.75) {
            currentAttack = AttackVariant.ATTACK_DOUBLE;
            mob.setAttackName("attack_double");
        } else {
            currentAttack = AttackVariant.ATTACK_DUAL;
            mob.setAttackName("attack_dual");
        }
        mob.triggerAnim("attacking", mob.getAttackName());
    }

    // -------------------- ATTACK 1 --------------------
    private void handleAttack1(class_1309 target) {
        // Dash and sound fire on tick 11, the hit on 15, and the swing ends at 40.
        if (attackTicks == ATTACK1_HIT - DASH_BEFORE_HIT_TICKS && !hasDashed) {
            dashToward(target, BASE_DASH_POWER);
            hasDashed = true;
        }
        if (!sound1Done && attackTicks == ATTACK1_HIT - SOUND_BEFORE_HIT_TICKS) {
            playAttackSound();
            sound1Done = true;
        }
        if (!hit1Done && attackTicks == ATTACK1_HIT) {
            doHitOnce(target, ModEntityDamageConfig.dwemerCenturionEntityAreaDamage, false);
            hit1Done = true;
        }

        if (attackTicks >= ATTACK1_DURATION) {
            endAttack(target);
        }
    }

    // -------------------- ATTACK 2 --------------------
    private void handleAttack2(class_1309 target) {
        // Same pattern as attack1, three ticks later: dash and sound on 14, hit on 18.
        if (attackTicks == ATTACK2_HIT - DASH_BEFORE_HIT_TICKS && !hasDashed) {
            dashToward(target, BASE_DASH_POWER);
            hasDashed = true;
        }
        if (!sound1Done && attackTicks == ATTACK2_HIT - SOUND_BEFORE_HIT_TICKS) {
            playAttackSound();
            sound1Done = true;
        }
        if (!hit1Done && attackTicks == ATTACK2_HIT) {
            doHitOnce(target, ModEntityDamageConfig.dwemerCenturionEntityAreaDamage, false);
            hit1Done = true;
        }

        if (attackTicks >= ATTACK2_DURATION) {
            endAttack(target);
        }
    }

    // -------------------- ATTACK DOUBLE --------------------
    private void handleAttackDouble(class_1309 target) {
        // No hasDashed latch here. Each dash matches one exact tick, 11 and then 26, and
        // attackTicks only rises during a swing, so each dash fires once.
        if (attackTicks == DOUBLE_HIT_1 - DASH_BEFORE_HIT_TICKS) {
            dashToward(target, BASE_DASH_POWER);
        }
        if (attackTicks == DOUBLE_HIT_2 - DASH_BEFORE_HIT_TICKS) {
            dashToward(target, BASE_DASH_POWER);
        }

        if (!sound1Done && attackTicks == DOUBLE_HIT_1 - SOUND_BEFORE_HIT_TICKS) {
            playAttackSound();
            sound1Done = true;
        }
        if (!sound2Done && attackTicks == DOUBLE_HIT_2 - SOUND_BEFORE_HIT_TICKS) {
            playAttackSound();
            sound2Done = true;
        }

        // Two hits, each with its own area damage
        if (!hit1Done && attackTicks == DOUBLE_HIT_1) {
            doHitOnce(target, ModEntityDamageConfig.dwemerCenturionEntityAreaDamage, false);
            hit1Done = true;
        }

        if (!hit2Done && attackTicks == DOUBLE_HIT_2) {
            doHitOnce(target, ModEntityDamageConfig.dwemerCenturionEntityAreaDamage, false);
            hit2Done = true;
        }

        if (attackTicks >= ATTACK_DOUBLE_DURATION) {
            endAttack(target);
        }
    }

    // -------------------- ATTACK DUAL --------------------
    private void handleAttackDual(class_1309 target) {
        if (attackTicks == DUAL_HIT - DASH_BEFORE_HIT_TICKS && !hasDashed) {
            // The dual's dash starts stronger, 0.75 * 1.15 = 0.8625, before distance scaling.
            dashToward(target, BASE_DASH_POWER * 1.15);
            hasDashed = true;
        }
        if (!sound1Done && attackTicks == DUAL_HIT - SOUND_BEFORE_HIT_TICKS) {
            playAttackSound();
            sound1Done = true;
        }

        if (!hit1Done && attackTicks == DUAL_HIT) {
            // The dual uses its own damage config value and is the only variant that passes true
            // for breakShield.
            doHitOnce(target, ModEntityDamageConfig.dwemerCenturionEntityDualAreaDamage, true); // shield break allowed
            hit1Done = true;
        }

        if (attackTicks >= ATTACK_DUAL_DURATION) {
            endAttack(target);
        }
    }

    private void doHitOnce(class_1309 target, float areaDamage, boolean breakShield) {
        double distSq = this.mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());
        // Distance is checked at the hit tick, not when the swing starts. If the target has
        // stepped out, the caller still sets its latch, so that hit is lost for this swing.
        if (distSq > this.hitRangeSq) return;

        // method_6121 is applied to the primary target first; area damage then goes to other
        // entities around it.
        this.mob.method_6121(target);
        dealAreaDamage(target, areaDamage);

        if (breakShield) {
            breakShield(target);
        }
    }

    private void endAttack(class_1309 target) {
        this.mob.setSwinging(false);
        this.currentAttack = AttackVariant.NONE;
        this.attackTicks = 0;
        this.hit1Done = false;
        this.hit2Done = false;

        this.hasDashed = false;
        this.sound1Done = false;
        this.sound2Done = false;

        restoreMovementSpeed();

        // If still close, stop sliding immediately
        if (target != null && target.method_5805()) {
            double distSq = this.mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());
            if (distSq <= STOP_MOVING_RANGE_SQ) {
                stopMovingInMeleeRange();
            }
        }

        this.cooldown = RECOVERY_TICKS;
    }

    // -------------------- Movement helpers --------------------
    private void freezeMovement() {
        // Objects.requireNonNull throws if the mob lacks this attribute. Vertical velocity is
        // kept, so the mob still falls while frozen.
        Objects.requireNonNull(mob.method_5996(class_5134.field_23719)).method_6192(0.0);
        this.mob.method_5942().method_6340();
        this.mob.method_5962().method_6243(0.0f, 0.0f);
        this.mob.method_5930(0.0f);
        this.mob.method_5938(0.0f);
        this.mob.method_6125(0.0f);
        this.mob.method_18800(0.0, this.mob.method_18798().field_1351, 0.0);
        this.mob.field_6007 = true;
    }

    private void restoreMovementSpeed() {
        Objects.requireNonNull(mob.method_5996(class_5134.field_23719)).method_6192(ORIGINAL_SPEED);
    }

    private void restoreMovementSpeedIfNeeded() {
        class_1324 attr = Objects.requireNonNull(this.mob.method_5996(class_5134.field_23719));
        // Writes only when method_6201 reads exactly 0.0, the value freezeMovement leaves; any
        // other base value is kept.
        if (attr.method_6201() == 0.0) attr.method_6192(ORIGINAL_SPEED);
    }

    private void stopMovingInMeleeRange() {
        this.mob.method_5942().method_6340();
        this.mob.method_5962().method_6243(0.0f, 0.0f);

        // Kill any movement inputs too
        this.mob.method_5930(0.0f);
        this.mob.method_5938(0.0f);
        this.mob.method_6125(0.0f);

        // Damp horizontal velocity directly instead of relying on friction
        class_243 v = this.mob.method_18798();
        // Keeps 20% of horizontal speed per call: 0.5 drops to 0.1, then to 0.02 if the mob is
        // still within 3 blocks on the next tick.
        this.mob.method_18800(v.field_1352 * 0.2, v.field_1351, v.field_1350 * 0.2);
        this.mob.field_6007 = true;
    }

    private void turnTowardTarget(class_1309 target) {
        class_243 dir = target.method_19538().method_1020(this.mob.method_19538());
        // Returns early when the two positions almost coincide, since a near-zero vector gives no
        // usable direction.
        if (dir.method_1027() < 1.0E-6) return;
        dir = dir.method_1029();

        // Converts radians to degrees and subtracts 90; if method_15349 returns π/2, the yaw is 90
        // - 90 = 0.
        float desiredYaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;

        this.mob.method_36456(desiredYaw);
        this.mob.method_5847(desiredYaw);
        this.mob.method_5636(desiredYaw);

        // Keep these synced to avoid weird “model facing mismatch”
        this.mob.field_5982 = desiredYaw;
        this.mob.field_6220 = desiredYaw;
    }

    private void dashToward(class_1309 target, double basePower) {
        class_243 rawDir = target.method_19538().method_1020(this.mob.method_19538());
        // The vertical offset is dropped, so both the dash direction and the distance used for
        // scaling are horizontal.
        class_243 flatDir = new class_243(rawDir.field_1352, 0.0, rawDir.field_1350);
        if (flatDir.method_1027() < 1.0E-6) return;

        class_243 dir = flatDir.method_1029();

        float desiredYaw = (float) (class_3532.method_15349(dir.field_1350, dir.field_1352) * (180.0 / Math.PI)) - 90.0f;
        this.mob.method_36456(desiredYaw);
        this.mob.method_5847(desiredYaw);
        this.mob.method_5636(desiredYaw);
        this.mob.field_5982 = desiredYaw;
        this.mob.field_6220 = desiredYaw;

        // Dash harder the farther the target is
        double distToTarget = Math.sqrt(flatDir.method_1027());
        double minDist = 2.0;
        double maxDist = 10.0;
        // Maps horizontal distance 2..10 onto t 0..1, clamped. For example, 6 blocks gives t = (6
        // - 2) / 8 = 0.5, and with base 0.75 the power is 0.4125 + 0.5 * (1.3125 - 0.4125) =
        // 0.8625.
        double t = class_3532.method_15350((distToTarget - minDist) / (maxDist - minDist), 0.0, 1.0);
        double minDash = basePower * 0.55;
        double maxDash = basePower * 1.75;
        double power = class_3532.method_16436(t, minDash, maxDash);
        // After scaling, a fixed 0.05 upward part is added no matter the distance.
        class_243 dash = dir.method_1021(power).method_1031(0.0, 0.05, 0.0);

        this.mob.method_5762(dash.field_1352, dash.field_1351, dash.field_1350);
        // Caps the horizontal velocity after method_5762 at 1.2, so the top powers for far
        // targets, 1.3125 for the base dash and about 1.51 for the dual, are cut down.
        clampHorizontalVelocity(1.2);
        this.mob.field_6007 = true;
    }

    private void clampHorizontalVelocity(double maxHorizontalSpeed) {
        class_243 v = this.mob.method_18798();
        class_243 horiz = new class_243(v.field_1352, 0.0, v.field_1350);
        double speedSq = horiz.method_1027();
        // Only the horizontal part is rescaled to the limit; its direction and the vertical
        // component are kept.
        if (speedSq > maxHorizontalSpeed * maxHorizontalSpeed) {
            class_243 clamped = horiz.method_1029().method_1021(maxHorizontalSpeed);
            this.mob.method_18800(clamped.field_1352, v.field_1351, clamped.field_1350);
            this.mob.field_6007 = true;
        }
    }

    // -------------------- Sounds & combat effects --------------------
    private void playAttackSound() {
        // attack_double plays the second centurion sound, the other three names play the first,
        // and an unrecognised name plays nothing. The last two arguments add random spreads of 0.2
        // and 0.4 to 0.75 and 0.8.
        switch (mob.getAttackName()) {
            case "attack1", "attack2", "attack_dual" -> mob.method_37908().method_43128(
                    null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    ModSounds.DWARVEN_CENTURION_ATTACK_1, mob.method_5634(),
                    0.75f + mob.method_59922().method_43057() * 0.2f,
                    0.8f + mob.method_59922().method_43057() * 0.4f);
            case "attack_double" -> mob.method_37908().method_43128(
                    null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                    ModSounds.DWARVEN_CENTURION_ATTACK_2, mob.method_5634(),
                    0.75f + mob.method_59922().method_43057() * 0.2f,
                    0.8f + mob.method_59922().method_43057() * 0.4f);
            default -> {
            }
        }
    }

    private void breakShield(class_1309 target) {
        // Acts only when method_6039 is true and the active item is a class_1819. It then puts
        // that item on a 100-tick cooldown through method_7357, sends a status byte through the
        // world and calls method_6021.
        if (target instanceof class_1657 player && player.method_6039()) {
            class_1799 activeItem = player.method_6030();
            if (activeItem.method_7909() instanceof class_1819) {
                player.method_7357().method_7906(activeItem.method_7909(), 100);
                player.method_37908().method_8421(player, (byte) 30);
                player.method_6021();
            }
        }
    }

    private void dealAreaDamage(class_1309 primaryTarget, float areaDamage) {
        // Searches the primary target's box grown by 1 on every side. It keeps only class_1309
        // instances that aren't DwemerEntity and aren't the primary target, that pass method_5805,
        // and that pass the mob's method_6057 check.
        List<class_1297> nearbyEntities = mob.method_37908().method_8333(
                mob, primaryTarget.method_5829().method_1014(1.0),
                entity -> entity instanceof class_1309 target && (!(target instanceof DwemerEntity) &&
                        target != primaryTarget && target.method_5805() && mob.method_6057(target)));

        for (class_1297 entity : nearbyEntities) {
            class_1309 nearbyTarget = (class_1309) entity;
            // field_6008 is set to 0 on each entity just before method_5643 applies areaDamage,
            // using a damage source built from the mob.
            nearbyTarget.field_6008 = 0;
            nearbyTarget.method_5643(mob.method_48923().method_48812(mob), areaDamage);
        }
    }
}
