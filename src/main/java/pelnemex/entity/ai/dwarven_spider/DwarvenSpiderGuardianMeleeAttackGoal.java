/*
 * Runs the guardian's close-range fight. While idle, each method_6268 call paths toward the
 * target. Once the squared distance is 8 or less and the recovery count is spent, it picks one of
 * three timed swings at random. A swing is tracked by currentAttack and attackTicks: the count
 * rises by one per call, one sound plays at a fixed tick, hits land at fixed ticks, and endAttack
 * closes the swing at the variant's length and sets a 6-call recovery. The entity's swinging flag
 * marks a swing in progress, and the shooting flag that the jump attack sets blocks starting and
 * ends this goal.
 */
package pelnemex.entity.ai.dwarven_spider;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerSpiderGuardianEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_11;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_3532;

public class DwarvenSpiderGuardianMeleeAttackGoal extends class_1352 {
    protected final DwemerSpiderGuardianEntity mob;
    private final double speed;
    private final int attackDistance;

    private static final int RECOVERY_TICKS = 6;
    /**
     * Squared distance, about 2.83 blocks. Swings start within it, while doHitOnce lets hits land
     * out to 9.0 squared (3 blocks).
     */
    private static final double ATTACK_RANGE_SQ = 8.0D;
    private static final float TURN_SPEED = 10.0f;

    /**
     * World time from method_8510 at the last method_6264 call that got past the 20-unit throttle.
     */
    private long lastUpdateTime;
    /**
     * Recovery count between swings. It only counts down while no swing runs.
     */
    private int cooldown = 0;

    /**
     * Calls since the swing began. The first swinging call already reads 1 because the increment
     * comes before any check.
     */
    private int attackTicks = 0;
    /**
     * hitADone covers the single hit and the first hit of the double swing; hitBDone covers only
     * the second.
     */
    private boolean hitADone = false;
    private boolean hitBDone = false;
    private boolean soundDone = false;

    /**
     * NONE means no swing. If it is seen while swinging, method_6268 closes the swing at once.
     */
    private enum AttackVariant { NONE, ATTACK1, ATTACK_DOUBLE, ATTACK_DELAY }
    private AttackVariant currentAttack = AttackVariant.NONE;

    private static final int ATTACK_DURATION = 15;
    private static final int ATTACK1_DURATION = 30;
    private static final int ATTACK_DOUBLE_DURATION = 40;
    private static final int ATTACK_DELAY_DURATION = 46;

    private static final int ATTACK_HIT = 8;
    private static final int ATTACK1_HIT = 14;
    private static final int DOUBLE_HIT_1 = 14;
    private static final int DOUBLE_HIT_2 = 26;
    private static final int ATTACK_DELAY_HIT = 32;

    private static final int SOUND_ATTACK1_TICK = 4;
    private static final int SOUND_DOUBLE_TICK = 4;
    private static final int SOUND_DELAY_TICK = 8;

    public DwarvenSpiderGuardianMeleeAttackGoal(DwemerSpiderGuardianEntity mob, double speed, int attackDistance) {
        this.mob = mob;
        this.speed = speed;
        this.attackDistance = attackDistance;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        long time = mob.method_37908().method_8510();
        // The full check runs at most once per 20 units of method_8510. The stored time moves even
        // when a later check fails.
        if (time - lastUpdateTime < 20) return false;
        lastUpdateTime = time;

        class_1309 target = mob.method_5968();
        // Putting the player test before the null check does no harm, because instanceof is false
        // for null.
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;

        if (target == null || !target.method_5805()) return false;

        // A non-null path from method_6349 is enough to start. Without one, the goal only starts
        // when already within 8.0 squared and not shooting.
        class_11 path = mob.method_5942().method_6349(target, 0);
        if (path != null) return true;

        return mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321()) <= ATTACK_RANGE_SQ && !mob.isShooting();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        // Once running, no path or range is needed; only a live target and a clear shooting flag.
        return target != null && target.method_5805() && !mob.isShooting();
    }

    @Override
    public void method_6269() {
        mob.method_19540(true);
        mob.setSwinging(false);

        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hitADone = false;
        hitBDone = false;
        soundDone = false;

        // With cooldown 0, the first swing can begin on the first method_6268 call in range.
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        // Swing state is cleared here, but cooldown is left as is, so recovery carries over into
        // the next run.
        mob.method_19540(false);
        mob.setSwinging(false);

        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hitADone = false;
        hitBDone = false;
        soundDone = false;
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) { method_6270(); return; }

        mob.method_5988().method_6226(target, 30.0f, 30.0f);

        // After endAttack sets 6, the sixth idle call brings cooldown to 0, and the next swing can
        // start in that same call.
        if (!mob.isSwinging() && cooldown > 0) cooldown = Math.max(0, cooldown - 1);

        // Measured once per call, before any swing starts, and reused by the hit checks. A hit
        // therefore uses this call's distance.
        double distSq = mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());

        // A fresh path with attackDistance is made on every idle call. During a swing, navigation
        // gets method_6340 instead.
        if (!mob.isSwinging()) {
            class_11 path = mob.method_5942().method_6349(target, attackDistance);
            if (path != null) mob.method_5942().method_6334(path, this.speed);
        } else {
            mob.method_5942().method_6340();
        }

        // A swing begun here is advanced by the block below in the same call, so attackTicks is
        // already 1 afterwards.
        if (!mob.isSwinging() && cooldown == 0 && distSq <= ATTACK_RANGE_SQ) {
            startNewAttack();
        }

        if (mob.isSwinging()) {
            turnTowardTargetSmooth(target);
            attackTicks++;
            handleAttackSoundTimeline();

            switch (currentAttack) {
                case NONE -> endAttack();
                case ATTACK1 -> handleAttackSingleHit(target, distSq, ATTACK1_HIT, ATTACK1_DURATION);
                case ATTACK_DOUBLE -> handleAttackDoubleHit(target, distSq);
                case ATTACK_DELAY -> handleAttackSingleHit(target, distSq, ATTACK_DELAY_HIT, ATTACK_DELAY_DURATION);
            }
        }
    }

    private void startNewAttack() {
        mob.setSwinging(true);
        attackTicks = 0;
        hitADone = false;
        hitBDone = false;
        soundDone = false;

        // Below 0.33 gives attack1, 0.33 up to 0.66 gives the double, and the remaining 0.34 gives
        // the delayed swing. The name stored on the entity is then passed to triggerAnim.
        double roll = Math.random();
        if (roll < 0.33) {
            currentAttack = AttackVariant.ATTACK1;
            mob.setAttackName("attack1");
        } else if (roll < 0.66) {
            currentAttack = AttackVariant.ATTACK_DOUBLE;
            mob.setAttackName("attack_double");
        } else {
            currentAttack = AttackVariant.ATTACK_DELAY;
            mob.setAttackName("attack_delay");
        }

        mob.triggerAnim("attacking", mob.getAttackName());
    }

    private void handleAttackSoundTimeline() {
        // soundDone limits each swing to one sound. NONE maps to -1, which the > 0 test never
        // matches.
        if (soundDone) return;

        int soundTickValue = switch (currentAttack) {
            case ATTACK1 -> SOUND_ATTACK1_TICK;
            case ATTACK_DOUBLE -> SOUND_DOUBLE_TICK;
            case ATTACK_DELAY -> SOUND_DELAY_TICK;
            default -> -1;
        };

        if (soundTickValue > 0 && attackTicks == soundTickValue) {
            switch (currentAttack) {
                case ATTACK1 -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_ATTACK_2, mob.method_5634(), 0.85f, 0.9f + mob.method_59922().method_43057() * 0.2f);
                case ATTACK_DOUBLE -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_ATTACK_DOUBLE_1, mob.method_5634(), 0.9f, 0.9f + mob.method_59922().method_43057() * 0.2f);
                case ATTACK_DELAY -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_ATTACK_DELAY_1, mob.method_5634(), 0.85f, 0.9f + mob.method_59922().method_43057() * 0.2f);
            }
            soundDone = true;
        }
    }

    private void handleAttackSingleHit(class_1309 target, double distSq, int hitTick, int durationTicks) {
        // attack1 hits on call 14 of 30 and the delayed swing on call 32 of 46. The hit is tried
        // at any distance, and doHitOnce decides.
        if (!hitADone && attackTicks == hitTick) {
            doHitOnce(target, distSq);
            hitADone = true;
        }

        if (attackTicks >= durationTicks) {
            endAttack();
        }
    }

    private void handleAttackDoubleHit(class_1309 target, double distSq) {
        // The double swing hits on calls 14 and 26 and ends at 40.
        if (!hitADone && attackTicks == DOUBLE_HIT_1) {
            doHitOnce(target, distSq);
            hitADone = true;
        }

        if (!hitBDone && attackTicks == DOUBLE_HIT_2) {
            doHitOnce(target, distSq);
            hitBDone = true;
        }

        if (attackTicks >= ATTACK_DOUBLE_DURATION) {
            endAttack();
        }
    }

    private void doHitOnce(class_1309 target, double distSq) {
        // Reach is looser than the 8.0 start range, so a target that stepped back to 8.5 squared
        // is still struck. Past 9.0 the hit misses, but the caller still sets the done flag, so
        // there is no retry.
        if (distSq <= 9.0D) {
            mob.method_6121(target);
        }
    }

    private void endAttack() {
        mob.setSwinging(false);
        currentAttack = AttackVariant.NONE;
        attackTicks = 0;

        hitADone = false;
        hitBDone = false;
        soundDone = false;

        cooldown = RECOVERY_TICKS;
    }

    private void turnTowardTargetSmooth(class_1309 target) {
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        // Turning is skipped when the target is almost directly above or below (horizontal squared
        // offset under 1e-6), where the angle has no useful direction.
        if (dx * dx + dz * dz < 1.0e-6) return;

        // method_15349 on (dz, dx) gives radians, which are turned into degrees and shifted by
        // -90.
        float desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float newYaw = class_3532.method_15388(mob.method_36454(), desiredYaw, TURN_SPEED);

        mob.method_36456(newYaw);

        // The head value uses 15 rather than TURN_SPEED 10.
        float headNew = class_3532.method_15388(mob.method_5791(), desiredYaw, 15f);
        mob.method_5847(headNew);
    }
}
