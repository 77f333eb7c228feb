/*
 * Runs the sphere's melee attack as a small state machine driven by repeated method_6268 calls:
 * attack walks toward the target, halts inside stopMovingRangeSq, and once cooldown is zero and
 * the target is within attackRangeSq picks one of three swing variants. While a swing runs,
 * attackTicks advances by one per call, and the variant handler plays a sound four ticks before
 * each scripted hit, lands the hit through doHitOnce and ends the swing at its duration. The
 * movement attribute is set to 0.0 for the swing and written back to ORIGINAL_SPEED afterwards.
 * endAttack then sets a short recovery cooldown and lets the mob roll a mode switch; ranged mode
 * makes method_6264 and method_6266 refuse.
 */
package pelnemex.entity.ai.dwarven_sphere;

import java.util.EnumSet;
import java.util.Objects;

import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

public class DwemerSphereMeleeAttackGoal extends class_1352 {

    protected final DwemerSphereEntity mob;
    private final double speed;

    /**
     * Fixed value written back to the movement attribute after a swing; it does not depend on what
     * the attribute held before freezeMovement set it to 0.0.
     */
    private static final double ORIGINAL_SPEED = 0.3;

    /**
     * All three ranges are stored squared so they compare directly with the squared distance from
     * method_5649 without taking a root.
     */
    private final double attackRangeSq;
    private final double hitRangeSq;
    private final double stopMovingRangeSq;

    /**
     * With 6, cooldown counts 6 down to 0 over six idle calls, and the sixth call can already
     * start a new swing because the zero check follows the decrement.
     */
    private static final int RECOVERY_TICKS = 6;
    private static final float TURN_SPEED = 12.0F;

    private int cooldown = 0;

    /**
     * Calls since the current swing began; handlers first see 1, because startNewAttack resets it
     * to 0 and attack increments it in the same call.
     */
    private int attackTicks = 0;
    /**
     * Per-swing latches that keep each sound and hit to one firing; start, stop, startNewAttack
     * and endAttack all clear them.
     */
    private boolean hit1Done = false;
    private boolean hit2Done = false;

    private boolean sound1Done = false;
    private boolean sound2Done = false;

    /**
     * A swing left in NONE is closed straight away by endAttack.
     */
    private enum AttackVariant { NONE, ATTACK1, ATTACK2, ATTACK_DOUBLE }
    private AttackVariant currentAttack = AttackVariant.NONE;

    /**
     * Swing lengths in attackTicks; endAttack runs on the first call that reaches them.
     */
    private static final int ATTACK1_DURATION = 30;
    private static final int ATTACK2_DURATION = 30;
    private static final int ATTACK_DOUBLE_DURATION = 40;

    /**
     * Hit ticks; sounds come SOUND_BEFORE_HIT_TICKS earlier, so ATTACK1 sounds at 10 and ATTACK2
     * at 9, and the double swing sounds at 12 and 22.
     */
    private static final int ATTACK1_HIT = 14;
    private static final int ATTACK2_HIT = 13;

    private static final int DOUBLE_HIT_1 = 16;
    private static final int DOUBLE_HIT_2 = 26;

    private static final int SOUND_BEFORE_HIT_TICKS = 4;

    /**
     * Example: attackRange 2.5 with attackDistance 1 gives attackRangeSq 6.25, hitRangeSq 12.25
     * and stopMovingRange 1.75 (squared 3.0625); attackRange 1.5 would give 0.75, which the max
     * raises to 1.0.
     */
    public DwemerSphereMeleeAttackGoal(DwemerSphereEntity mob, double speed, int attackDistance, double attackRange) {
        this.mob = mob;
        this.speed = speed;

        this.attackRangeSq = attackRange * attackRange;
        // Hits are checked against this wider range, so a target that backed off by up to
        // attackDistance during the wind-up is still struck.
        this.hitRangeSq = (attackRange + attackDistance) * (attackRange + attackDistance);

        double stopMovingRange = Math.max(1.0, attackRange - 0.75);
        this.stopMovingRangeSq = stopMovingRange * stopMovingRange;

        // Registers the two class_4134 flags this goal holds.
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Refuses in ranged mode, while transforming, or when the target is a class_1657 for which
     * method_7337 or method_7325 is true; otherwise it needs a non-null target whose method_5805
     * is true.
     */
    @Override
    public boolean method_6264() {
        if (mob.isRangedMode()) return false;
        if (mob.isTransforming()) return false;
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        return target != null && target.method_5805();
    }

    /**
     * Same checks as method_6264, so a switch to ranged mode rolled in endAttack makes this return
     * false at the next check.
     */
    @Override
    public boolean method_6266() {
        if (mob.isRangedMode()) return false;
        if (mob.isTransforming()) return false;
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        return target != null && target.method_5805();
    }

    /**
     * Clears every latch and the cooldown, so the first call in range can swing at once, then
     * issues a path toward the target at speed.
     */
    @Override
    public void method_6269() {
        mob.method_19540(true);
        mob.setSwinging(false);

        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        hit2Done = false;
        sound1Done = false;
        sound2Done = false;

        cooldown = 0;

        class_1309 target = mob.method_5968();
        if (target != null) {
            mob.method_5942().method_6335(target, speed);
        }
    }

    /**
     * Also reached from method_6268 when the target is gone; it restores the movement attribute
     * before stopping, so a swing cut short does not leave it at 0.0.
     */
    @Override
    public void method_6270() {
        mob.method_19540(false);
        mob.setSwinging(false);

        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        hit2Done = false;
        sound1Done = false;
        sound2Done = false;

        restoreMovementSpeed();
        stopMovementHard();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        // A cleared or dead target is handled by calling method_6270 directly, which resets the
        // swing state and restores speed.
        if (target == null || !target.method_5805()) {
            method_6270();
            return;
        }

        mob.method_5988().method_6226(target, 30.0F, 30.0F);
        attack(target);
    }

    /**
     * Order within one call matters: cooldown counts down, movement is decided, a running swing
     * turns and freezes, a new swing may start, then attackTicks advances, so the starting call
     * already runs its handler with attackTicks 1.
     */
    private void attack(class_1309 target) {
        double distSq = mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());

        // Recovery only counts down between swings, never during one.
        if (!mob.isSwinging() && cooldown > 0) {
            cooldown = Math.max(0, cooldown - 1);
        }

        if (!mob.isSwinging()) {
            // Undoes the 0.0 left by a finished swing before a path is issued again.
            restoreMovementSpeedIfNeeded();

            if (distSq <= stopMovingRangeSq) {
                stopMovingInMeleeRange();
            } else {
                mob.method_5942().method_6335(target, speed);
            }
        }

        // Reapplied on every swinging call so movement stays zero for the whole swing.
        if (mob.isSwinging()) {
            turnTowardTargetSmooth(target);
            freezeMovement();
        }

        // With attackRange 2.5 a swing may start out to 2.5, while the mob keeps approaching until
        // 1.75.
        if (!mob.isSwinging() && cooldown == 0 && distSq <= attackRangeSq) {
            startNewAttack();
        }

        if (mob.isSwinging()) {
            attackTicks++;

            switch (currentAttack) {
                case ATTACK1 -> handleAttack1(target);
                case ATTACK2 -> handleAttack2(target);
                case ATTACK_DOUBLE -> handleAttackDouble(target);
                // NONE while swinging is closed at once, which also applies the recovery cooldown.
                case NONE -> endAttack(target);
            }
        }
    }

    /**
     * Freezes here because attack already issued a path earlier in this same call.
     */
    private void startNewAttack() {
        mob.setSwinging(true);
        attackTicks = 0;
        hit1Done = false;
        hit2Done = false;
        sound1Done = false;
        sound2Done = false;

        freezeMovement();

        // The thresholds give ATTACK1 about 34%, ATTACK2 33% and ATTACK_DOUBLE 33%; a roll of 0.5
        // falls in [0.34, 0.67) and picks ATTACK2.
        double roll = Math.random();
        if (roll < 0.34) {
            currentAttack = AttackVariant.ATTACK1;
            // The name set here also picks the sound in playAttackSound, so these strings must
            // match its cases.
            mob.setAttackName("attack1");
        } else if (roll < 0.67) {
            currentAttack = AttackVariant.ATTACK2;
            mob.setAttackName("attack2");
        } else {
            currentAttack = AttackVariant.ATTACK_DOUBLE;
            mob.setAttackName("attack_double");
        }

        mob.triggerAnim("attacking", mob.getAttackName());
    }

    /**
     * The equality checks rely on attackTicks rising by exactly one per call: sound at 10, hit at
     * 14, end at 30.
     */
    private void handleAttack1(class_1309 target) {
        int soundTick = ATTACK1_HIT - SOUND_BEFORE_HIT_TICKS;

        if (!sound1Done && attackTicks == soundTick) {
            playAttackSound();
            sound1Done = true;
        }

        if (!hit1Done && attackTicks == ATTACK1_HIT) {
            doHitOnce(target, false);
            hit1Done = true;
        }

        if (attackTicks >= ATTACK1_DURATION) {
            endAttack(target);
        }
    }

    /**
     * Same pattern as handleAttack1 with the hit one tick earlier: sound at 9, hit at 13, end at
     * 30.
     */
    private void handleAttack2(class_1309 target) {
        int soundTick = ATTACK2_HIT - SOUND_BEFORE_HIT_TICKS;

        if (!sound1Done && attackTicks == soundTick) {
            playAttackSound();
            sound1Done = true;
        }

        if (!hit1Done && attackTicks == ATTACK2_HIT) {
            doHitOnce(target, false);
            hit1Done = true;
        }

        if (attackTicks >= ATTACK2_DURATION) {
            endAttack(target);
        }
    }

    /**
     * Two sound-and-hit pairs: sound at 12 and hit at 16, then sound at 22 and hit at 26, ending
     * at 40; only the second hit passes true to doHitOnce.
     */
    private void handleAttackDouble(class_1309 target) {
        int soundTick1 = DOUBLE_HIT_1 - SOUND_BEFORE_HIT_TICKS;
        int soundTick2 = DOUBLE_HIT_2 - SOUND_BEFORE_HIT_TICKS;

        if (!sound1Done && attackTicks == soundTick1) {
            playAttackSound();
            sound1Done = true;
        }

        if (!hit1Done && attackTicks == DOUBLE_HIT_1) {
            doHitOnce(target, false);
            hit1Done = true;
        }

        if (!sound2Done && attackTicks == soundTick2) {
            playAttackSound();
            sound2Done = true;
        }

        if (!hit2Done && attackTicks == DOUBLE_HIT_2) {
            doHitOnce(target, true);
            hit2Done = true;
        }

        if (attackTicks >= ATTACK_DOUBLE_DURATION) {
            endAttack(target);
        }
    }

    /**
     * Distance is measured again at the hit tick; a target beyond hitRangeSq takes no hit, yet the
     * caller still sets its done flag, so that hit is not retried in this swing.
     */
    private void doHitOnce(class_1309 target, boolean bypassInvulnForThisHit) {
        double distSq = mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());
        if (distSq > hitRangeSq) return;

        // Clear the hurt cooldown so the follow-up hit is not swallowed by invulnerability frames
        if (bypassInvulnForThisHit) {
            target.field_6008 = 0;
            target.field_6235 = 0;
        }

        mob.method_6121(target);
    }

    /**
     * Called from each handler at its duration and for a NONE swing; after the reset it stops in
     * place if the live target is within stopMovingRangeSq, then starts the recovery cooldown.
     */
    private void endAttack(class_1309 target) {
        mob.setSwinging(false);

        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        hit2Done = false;
        sound1Done = false;
        sound2Done = false;

        restoreMovementSpeed();

        if (target != null && target.method_5805()) {
            double distSq = mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());
            if (distSq <= stopMovingRangeSq) {
                stopMovingInMeleeRange();
            }
        }

        cooldown = RECOVERY_TICKS;
        // This roll can put the mob into ranged mode, which makes method_6266 return false.
        mob.rollModeSwitchAfterAttack();
    }

    /**
     * Needs the mob to carry the class_5134.field_23719 attribute, as requireNonNull throws
     * otherwise; writes 0.0 through method_6192 and then hard-stops.
     */
    private void freezeMovement() {
        Objects.requireNonNull(mob.method_5996(class_5134.field_23719))
                .method_6192(0.0D);

        stopMovementHard();
    }

    private void restoreMovementSpeed() {
        Objects.requireNonNull(mob.method_5996(class_5134.field_23719))
                .method_6192(ORIGINAL_SPEED);
    }

    /**
     * Writes ORIGINAL_SPEED only when method_6201 reads 0.0, so any other value is left as it is
     * on idle calls.
     */
    private void restoreMovementSpeedIfNeeded() {
        var attr = Objects.requireNonNull(mob.method_5996(class_5134.field_23719));
        if (attr.method_6201() == 0.0D) {
            attr.method_6192(ORIGINAL_SPEED);
        }
    }

    /**
     * Like stopMovementHard, but it keeps a fifth of field_1352 and field_1350 and leaves
     * field_1351 untouched, so the mob slows instead of halting dead; for example 0.5 and −0.3
     * become 0.1 and −0.06.
     */
    private void stopMovingInMeleeRange() {
        mob.method_5942().method_6340();

        mob.method_5962().method_6243(0.0F, 0.0F);

        mob.method_5930(0.0F);
        mob.method_5938(0.0F);
        mob.method_6125(0.0F);

        class_243 v = mob.method_18798();
        mob.method_18800(v.field_1352 * 0.2, v.field_1351, v.field_1350 * 0.2);

        mob.field_6007 = true;
    }

    /**
     * Cancels the path, zeroes the method_5962 input and the values set by method_5930,
     * method_5938 and method_6125, and sets field_1352 and field_1350 of the velocity to 0 while
     * keeping field_1351.
     */
    private void stopMovementHard() {
        mob.method_5942().method_6340();

        mob.method_5962().method_6243(0.0F, 0.0F);

        mob.method_5930(0.0F);
        mob.method_5938(0.0F);
        mob.method_6125(0.0F);

        mob.method_18800(0.0D, mob.method_18798().field_1351, 0.0D);
        mob.field_6007 = true;
    }

    /**
     * attack1 and attack2 pick ATTACK_1 or ATTACK_2 on a method_43056 coin, and attack_double
     * always uses ATTACK_3; any other name plays nothing. The last two arguments are 0.75 + 0.20·r
     * and 0.80 + 0.40·r, with each r from method_43057.
     */
    private void playAttackSound() {
        switch (mob.getAttackName()) {
            case "attack1", "attack2" -> {
                if (mob.method_59922().method_43056()) {
                    mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                            ModSounds.DWARVEN_SPHERE_ATTACK_1, mob.method_5634(),
                            0.75F + mob.method_59922().method_43057() * 0.20F,
                            0.80F + mob.method_59922().method_43057() * 0.40F);
                } else {
                    mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                            ModSounds.DWARVEN_SPHERE_ATTACK_2, mob.method_5634(),
                            0.75F + mob.method_59922().method_43057() * 0.20F,
                            0.80F + mob.method_59922().method_43057() * 0.40F);
                }
            }
            case "attack_double" -> {
                mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(),
                        ModSounds.DWARVEN_SPHERE_ATTACK_3, mob.method_5634(),
                        0.75F + mob.method_59922().method_43057() * 0.20F,
                        0.80F + mob.method_59922().method_43057() * 0.40F);
            }
        }
    }

    /**
     * Only runs during a swing, while movement is frozen; method_15388 gets TURN_SPEED (12) as its
     * step for the body and 1.5 times that (18) for the head.
     */
    private void turnTowardTargetSmooth(class_1309 target) {
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        // Skips when the x/z offset is shorter than 0.001 (1.0e-6 squared), where no direction can
        // be taken.
        if (dx * dx + dz * dz < 1.0e-6) return;

        // Converts the radian result of method_15349(dz, dx) to degrees and subtracts 90.
        float desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0F;

        float newYaw = class_3532.method_15388(mob.method_36454(), desiredYaw, TURN_SPEED);
        mob.method_36456(newYaw);

        float headNew = class_3532.method_15388(mob.method_5791(), desiredYaw, TURN_SPEED * 1.5F);
        mob.method_5847(headNew);
    }
}
