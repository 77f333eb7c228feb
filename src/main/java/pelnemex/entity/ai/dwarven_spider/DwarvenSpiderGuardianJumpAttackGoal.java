/*
 * Drives the guardian's leap attack as a countdown kept in the guardian's own cooldown value, so
 * the entity and this goal share one clock. method_6269 sets that value to 101, and each
 * method_6268 call takes one off. Fixed values then fire the animation at 50, the sound at 48, the
 * leap at 41 and the landing hit at 29. Reaching 0 hands off to method_6270, which sets 280. While
 * the value is above 101 only the countdown runs, and a target out of range before the leap sends
 * the value back to 101.
 */
package pelnemex.entity.ai.dwarven_spider;

import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;

public class DwarvenSpiderGuardianJumpAttackGoal extends class_1352 {
    private final DwemerSpiderGuardianEntity guardian;
    private boolean hasDealtDamage = false;

    /**
     * Set by method_6270. At one step per call, 179 calls pass before the value falls back to 101
     * and range checks resume.
     */
    private static final int MAX_COOLDOWN = 280;

    private static final double MIN_DISTANCE = 5.0;
    private static final double MAX_DISTANCE = 12.0;

    private static final int ANIM_TICK = 50;
    private static final int JUMP_TICK = 41;
    private static final int DAMAGE_TICK = 29;

    public DwarvenSpiderGuardianJumpAttackGoal(DwemerSpiderGuardianEntity guardian) {
        this.guardian = guardian;
    }

    @Override
    public boolean method_6264() {
        class_1309 target = guardian.method_5968();
        if (target == null || !target.method_5805()) return false;

        // A player target for whom method_7337 or method_7325 is true fails both this check and
        // the one in method_6266.
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;

        // method_6264 needs the value at 0 or below, while method_6266 needs it above 0, so the
        // goal holds only while a countdown is running.
        return guardian.getCooldown() <= 0;
    }

    @Override
    public boolean method_6266() {
        class_1309 target = guardian.method_5968();
        if (target == null || !target.method_5805()) return false;

        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;

        return guardian.getCooldown() > 0;
    }

    @Override
    public void method_6269() {
        // 101 is one above the first value handled, so the first method_6268 call reaches 100 and
        // starts the wind-up.
        guardian.setCooldown(101);
        hasDealtDamage = false;
        guardian.setShooting(false);
    }

    @Override
    public void method_6270() {
        hasDealtDamage = false;
        guardian.setShooting(false);
        // Setting 280 keeps method_6266 passing, so when this runs from the value reaching 0, the
        // goal waits out the longer countdown.
        guardian.setCooldown(MAX_COOLDOWN);
    }

    @Override
    public void method_6268() {
        class_1309 livingEntity = guardian.method_5968();
        if (livingEntity == null || !livingEntity.method_5805()) {
            method_6270();
            return;
        }

        if (guardian.isShooting()) {
            guardian.method_5942().method_6340();
        }

        // Whole steps from 101 land exactly on 50, 48, 41, 29 and 0, which the == tests below rely
        // on. From 101, the animation comes on the 51st call, the leap on the 60th, the hit on the
        // 72nd and the end on the 101st.
        guardian.setCooldown(Math.max(guardian.getCooldown() - 1.0f, 0));

        if (guardian.getCooldown() > 101.0f) return;

        double dist = guardian.method_5739(livingEntity);
        // The "< 10.0" test makes the effective window 5 to 10 blocks. MAX_DISTANCE of 12 never
        // widens it. Once leapt (below JUMP_TICK) the sequence runs on, so the landing can hit.
        boolean inRange = (dist < 10.0 && dist >= MIN_DISTANCE && dist <= MAX_DISTANCE) || guardian.getCooldown() < JUMP_TICK;

        if (inRange) {
            // The hit needs the shooting flag (set at 50), method_5739 at or below 2.0, and the
            // value exactly 29. hasDealtDamage limits it to one hit per sequence.
            if (guardian.isShooting() && guardian.method_5739(livingEntity) <= 2.0f && !this.hasDealtDamage && guardian.getCooldown() == DAMAGE_TICK) {
                livingEntity.method_5643(guardian.method_48923().method_48812(guardian), ModEntityDamageConfig.dwemerSpiderGuardianEntityJumpDamage);
                guardian.method_5783(ModSounds.SWING, 0.8f, 1.2f);
                livingEntity.method_6092(new class_1293(class_1294.field_5909, 60, 2, false, false));
                this.hasDealtDamage = true;
            }

            if (guardian.getCooldown() == JUMP_TICK) {
                // The x and z parts of this direction are scaled to form the leap, with a fixed
                // upward part.
                class_243 direction = livingEntity.method_19538().method_1020(guardian.method_19538()).method_1029();
                class_243 jumpVelocity;
                if (dist < 10.0 && dist > 4.0) {
                    jumpVelocity = new class_243(direction.field_1352 * 1.2, 0.6, direction.field_1350 * 1.1);
                }
                else {
                    jumpVelocity = new class_243(direction.field_1352 * 0.7, 0.5, direction.field_1350 * 0.55);
                }
                guardian.method_18799(jumpVelocity);
                guardian.field_6037 = true;
            } else if (guardian.getCooldown() == ANIM_TICK) {
                guardian.triggerAnim("attacking", "jump_attack");
                guardian.setShooting(true);
            } else if (guardian.getCooldown() == (ANIM_TICK - 2)) {
                guardian.method_5783(ModSounds.DWARVEN_SPIDER_JUMP_ATTACK, 0.6f, 0.85f);
            } else if (guardian.getCooldown() == 0.0f) {
                this.hasDealtDamage = false;
                guardian.setShooting(false);
                method_6270();
            } else if (guardian.getCooldown() <= 100.0f && guardian.getCooldown() > ANIM_TICK) {
                // From 100 down to 51 the flags stay cleared, so shooting is true only from 50
                // until the sequence ends or the target leaves range.
                this.hasDealtDamage = false;
                guardian.setShooting(false);
            }

        }
        else {
            // Out of range at a value of 41 or more aborts the wind-up. For example, a target that
            // backs off to 11 blocks at 45 puts the value back to 101 and restarts the 60-call run
            // to the leap.
            hasDealtDamage = false;
            guardian.setShooting(false);
            if (guardian.getCooldown() <= 101.0f) {
                guardian.setCooldown(101);
            }
        }
    }
}
