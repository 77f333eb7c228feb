/*
 * Runs the regular spider's close-range fight. While idle, each method_6268 call paths toward the
 * target. Once the squared distance is 7 or less and the 6-call recovery has run out, it picks one
 * of three single-hit swings. Each swing counts attackTicks up by one per call, plays one sound at
 * a fixed tick, tries one hit, and ends at its set length through endAttack, which restarts the
 * recovery. The entity's swinging flag marks a swing in progress; while it is set, navigation gets
 * method_6340 instead of a new path and the body turns toward the target.
 */
package pelnemex.entity.ai.dwarven_spider;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_11;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_3532;

public class DwarvenSpiderMeleeAttackGoal extends class_1352 {
    protected final DwemerSpiderEntity mob;
    private final double speed;
    private final int attackDistance;

    private static final int RECOVERY_TICKS = 6;
    /**
     * Squared start range, about 2.65 blocks. doHitOnce allows 1.0 more (8.0 squared, about 2.83
     * blocks).
     */
    private static final double ATTACK_RANGE_SQ = 7.0D;
    private static final float TURN_SPEED = 10.0f;

    /**
     * World time from method_8510 at the last method_6264 call past the 20-unit throttle.
     */
    private long lastUpdateTime;
    /**
     * Recovery count, which only falls while no swing runs.
     */
    private int cooldown = 0;
    /**
     * Calls since the swing began; the first swinging call reads 1.
     */
    private int attackTicks = 0;
    /**
     * One flag is enough because every variant has a single hit.
     */
    private boolean hit1Done = false;
    private boolean soundDone = false;

    private enum AttackVariant { NONE, ATTACK1, ATTACK2, ATTACK3 }
    private AttackVariant currentAttack = AttackVariant.NONE;

    private static final int ATTACK1_DURATION = 30;
    private static final int ATTACK2_DURATION = 40;
    private static final int ATTACK3_DURATION = 30;

    private static final int ATTACK1_HIT = 16;
    private static final int ATTACK2_HIT = 21;
    private static final int ATTACK3_HIT = 19;

    private static final int ATTACK1_SOUND_TICK = 3;
    private static final int ATTACK2_SOUND_TICK = 8;
    private static final int ATTACK3_SOUND_TICK = 8;

    public DwarvenSpiderMeleeAttackGoal(DwemerSpiderEntity mob, double speed, int attackDistance) {
        this.mob = mob;
        this.speed = speed;
        this.attackDistance = attackDistance;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        long time = mob.method_37908().method_8510();
        // The full check runs at most once per 20 units, and the stored time updates even if the
        // checks below fail.
        if (time - lastUpdateTime < 20) return false;
        lastUpdateTime = time;

        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        if (target == null || !target.method_5805()) return false;

        // A path from method_6349 is enough to start. Otherwise the target must already be within
        // 7.0 squared.
        class_11 path = mob.method_5942().method_6349(target, 0);
        if (path != null) return true;
        return mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321()) <= ATTACK_RANGE_SQ;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        // Once running, only the target's state ends the goal; distance and path are not checked.
        return target != null && target.method_5805();
    }

    @Override
    public void method_6269() {
        mob.method_19540(true);
        mob.setSwinging(false);
        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        soundDone = false;
        // With cooldown 0, a swing can start on the first call in range.
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        // cooldown is not reset here, so a recovery in progress carries into the next run.
        mob.method_19540(false);
        mob.setSwinging(false);
        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        soundDone = false;
    }

    @Override
    public boolean method_38846() { return true; }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805()) { method_6270(); return; }

        mob.method_5988().method_6226(target, 30.0f, 30.0f);

        // endAttack sets 6, and the sixth idle call reaches 0 and can start the next swing in that
        // same call.
        if (!mob.isSwinging() && cooldown > 0) cooldown = Math.max(0, cooldown - 1);

        // Taken before any new swing and reused for the hit, so a hit uses this call's distance.
        double distSq = mob.method_5649(target.method_23317(), target.method_23318(), target.method_23321());
        if (!mob.isSwinging()) {
            class_11 path = mob.method_5942().method_6349(target, attackDistance);
            if (path != null) mob.method_5942().method_6334(path, this.speed);
        } else mob.method_5942().method_6340();

        // The start and the first advance can fall in the same call, so a new swing reads
        // attackTicks 1 right after it.
        if (!mob.isSwinging() && cooldown == 0 && distSq <= ATTACK_RANGE_SQ) startNewAttack();

        if (mob.isSwinging()) {
            turnTowardTargetSmooth(target);
            attackTicks++;
            handleAttackSoundTimeline();
            switch (currentAttack) {
                // NONE while swinging closes the swing at once and starts recovery.
                case NONE -> endAttack();
                case ATTACK1 -> handleAttack1(target, distSq);
                case ATTACK2 -> handleAttack2(target, distSq);
                case ATTACK3 -> handleAttack3(target, distSq);
            }
        }
    }

    private void startNewAttack() {
        mob.setSwinging(true);
        attackTicks = 0;
        hit1Done = false;
        soundDone = false;

        double roll = Math.random();
        // Below 0.34 gives attack1, 0.34 up to 0.67 gives attack2, and the remaining 0.33 gives
        // attack3. The chosen name then drives triggerAnim.
        if (roll < 0.34) { currentAttack = AttackVariant.ATTACK1; mob.setAttackName("attack1"); }
        else if (roll < 0.67) { currentAttack = AttackVariant.ATTACK2; mob.setAttackName("attack2"); }
        else { currentAttack = AttackVariant.ATTACK3; mob.setAttackName("attack3"); }

        mob.triggerAnim("attacking", mob.getAttackName());
    }

    private void handleAttackSoundTimeline() {
        // One sound per swing: attack1 plays on its 3rd call, attack2 and attack3 on their 8th.
        // NONE maps to -1 and never matches.
        if (soundDone) return;
        int soundTickValue = switch (currentAttack) {
            case ATTACK1 -> ATTACK1_SOUND_TICK;
            case ATTACK2 -> ATTACK2_SOUND_TICK;
            case ATTACK3 -> ATTACK3_SOUND_TICK;
            default -> -1;
        };
        if (soundTickValue > 0 && attackTicks == soundTickValue) {
            switch (currentAttack) {
                case ATTACK1 -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_ATTACK_1, mob.method_5634(), 0.8f, 0.9f + mob.method_59922().method_43057() * 0.2f);
                case ATTACK2 -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_ATTACK_2, mob.method_5634(), 0.8f, 0.9f + mob.method_59922().method_43057() * 0.2f);
                case ATTACK3 -> mob.method_37908().method_43128(null, mob.method_23317(), mob.method_23318(), mob.method_23321(), ModSounds.DWARVEN_SPIDER_JUMP_ATTACK_2, mob.method_5634(), 0.85f, 0.9f + mob.method_59922().method_43057() * 0.2f);
            }
            soundDone = true;
        }
    }

    private void handleAttack1(class_1309 target, double distSq) {
        // attack1 hits on call 16 and ends at 30.
        if (!hit1Done && attackTicks == ATTACK1_HIT) { doHitOnce(target, distSq); hit1Done = true; }
        if (attackTicks >= ATTACK1_DURATION) endAttack();
    }

    private void handleAttack2(class_1309 target, double distSq) {
        // attack2 hits on call 21 and ends at 40.
        if (!hit1Done && attackTicks == ATTACK2_HIT) { doHitOnce(target, distSq); hit1Done = true; }
        if (attackTicks >= ATTACK2_DURATION) endAttack();
    }

    private void handleAttack3(class_1309 target, double distSq) {
        // attack3 hits on call 19 and ends at 30.
        if (!hit1Done && attackTicks == ATTACK3_HIT) { doHitOnce(target, distSq); hit1Done = true; }
        if (attackTicks >= ATTACK3_DURATION) endAttack();
    }

    private void doHitOnce(class_1309 target, double distSq) {
        // A target at 7.5 squared on the hit call is struck, while one at 8.5 is missed. The
        // caller sets hit1Done either way, so there is no retry.
        if (distSq <= ATTACK_RANGE_SQ + 1.0D) mob.method_6121(target);
    }

    private void endAttack() {
        mob.setSwinging(false);
        currentAttack = AttackVariant.NONE;
        attackTicks = 0;
        hit1Done = false;
        soundDone = false;
        // Starts the 6-call recovery counted in method_6268.
        cooldown = RECOVERY_TICKS;
    }

    private void turnTowardTargetSmooth(class_1309 target) {
        double dx = target.method_23317() - mob.method_23317();
        double dz = target.method_23321() - mob.method_23321();
        // Turning is skipped when the horizontal squared offset is under 1e-6, where the angle has
        // no useful direction.
        if (dx * dx + dz * dz < 1.0e-6) return;
        float desiredYaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        float newYaw = class_3532.method_15388(mob.method_36454(), desiredYaw, TURN_SPEED);
        mob.method_36456(newYaw);
        float headNew = class_3532.method_15388(mob.method_5791(), desiredYaw, 15f);
        mob.method_5847(headNew);
    }
}
