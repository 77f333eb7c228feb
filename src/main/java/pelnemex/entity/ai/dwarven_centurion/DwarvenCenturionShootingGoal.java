/*
 * Runs one timed ranged volley. method_6264 admits a live target that is in range and passes
 * method_6057, once the cooldown since the last volley has passed. method_6269 halts movement and
 * starts the animation and sound. method_6268 counts ticks, turns toward the target and fires at
 * FIRE_TICK. The goal ends after SHOOT_DURATION ticks or when the target turns invalid, and
 * method_6270 then clears the shooting flag and records the world time the next cooldown check
 * measures from.
 */
package pelnemex.entity.ai.dwarven_centurion;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.sound.ModSounds;
import pelnemex.util.ProjectileUtil;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_3532;

/**
 * Ranged goal of the centurion: with a target in sight between MIN_RANGE and MAX_RANGE and the
 * cooldown over, it stops, faces the target, plays the "shooting" animation and sound, and blows
 * one steam projectile at FIRE_TICK. The melee goal yields while the shooting state is set.
 */
public class DwarvenCenturionShootingGoal extends class_1352 {

    private final DwemerCenturionEntity centurion;
    private final float damage;

    private static final double MIN_RANGE = 4.5;
    private static final double MAX_RANGE = 14.0;
    private static final int FIRE_TICK = 12;
    private static final int SHOOT_DURATION = 30;
    /**
     * World ticks between the end of one shot and the start of the next.
     */
    private static final int COOLDOWN_TICKS = 60;

    private int shootTicks;
    /**
     * Starting at minus COOLDOWN_TICKS means that at world time 0 the difference is already 60, so
     * the first shot needs no wait.
     */
    private long lastShotEnd = -COOLDOWN_TICKS;

    public DwarvenCenturionShootingGoal(DwemerCenturionEntity centurion, float damage) {
        this.centurion = centurion;
        this.damage = damage;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        class_1309 target = centurion.method_5968();
        if (!isValidTarget(target)) return false;
        // For example, a volley that ended at time 1000 blocks new starts until 1060, when 1060 -
        // 1000 = 60 is no longer below COOLDOWN_TICKS.
        if (centurion.method_37908().method_8510() - lastShotEnd < COOLDOWN_TICKS) return false;
        double distance = centurion.method_5739(target);
        return distance >= MIN_RANGE && distance <= MAX_RANGE && centurion.method_6057(target);
    }

    @Override
    public boolean method_6266() {
        // Range and sight are not rechecked here. A target that leaves range mid-volley does not
        // end it; only a null, dead or excluded target does.
        return shootTicks < SHOOT_DURATION && isValidTarget(centurion.method_5968());
    }

    @Override
    public void method_6269() {
        shootTicks = 0;
        centurion.method_5942().method_6340();
        centurion.setShooting(true);
        centurion.triggerAnim("attacking", "shooting");
        centurion.method_37908().method_43128(null, centurion.method_23317(), centurion.method_23318(), centurion.method_23321(),
                ModSounds.DWARVEN_CENTURION_SHOOTING, centurion.method_5634(), 1.0f, 1.0f);
    }

    @Override
    public void method_6270() {
        centurion.setShooting(false);
        lastShotEnd = centurion.method_37908().method_8510();
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        class_1309 target = centurion.method_5968();
        if (target == null) return;
        shootTicks++;
        centurion.method_5942().method_6340();
        centurion.method_5988().method_6226(target, 30.0f, 30.0f);
        faceTarget(target);

        // Fires exactly once per volley: the counter is raised before this test, so the shot comes
        // on the twelfth counted tick, 18 before SHOOT_DURATION.
        if (shootTicks == FIRE_TICK) {
            // Origin is the centurion's position raised by its method_17682 minus 0.95; aim is the
            // target raised by half its method_17682, e.g. 0.9 for 1.8. The vector passed on is
            // aim minus origin.
            class_243 origin = centurion.method_19538().method_1031(0.0, centurion.method_17682() - 0.95, 0.0);
            class_243 aim = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0);
            new ProjectileUtil().shootSteamProjectile(centurion.method_37908(), centurion, aim.method_1020(origin), damage);
        }
    }

    private boolean isValidTarget(class_1309 target) {
        if (target == null || !target.method_5805()) return false;
        return !(target instanceof class_1657 player && (player.method_7337() || player.method_7325()));
    }

    private void faceTarget(class_1309 target) {
        double dx = target.method_23317() - centurion.method_23317();
        double dz = target.method_23321() - centurion.method_23321();
        // Below 0.001 blocks of horizontal offset (squared 1e-6), no direction can be taken, so
        // the yaw is left unchanged.
        if (dx * dx + dz * dz < 1.0e-6) return;
        float yaw = (float) (class_3532.method_15349(dz, dx) * (180.0 / Math.PI)) - 90.0f;
        centurion.method_36456(yaw);
        centurion.method_5847(yaw);
        centurion.method_5636(yaw);
    }
}
