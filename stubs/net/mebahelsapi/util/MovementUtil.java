// Stand-in for the mebahelsapi library's MovementUtil: keeps a ranged mob facing its target at a
// set distance, closing in, backing off, or strafing sideways (switching side every 40 ticks).
package net.mebahelsapi.util;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

public class MovementUtil {
    private static final int STRAFE_SWITCH_TICKS = 40;

    private final class_1308 actor;
    private final double distance;
    private double tolerance;
    private int ticksInBand;
    private boolean strafeLeft = true;

    public MovementUtil(class_1308 actor, double distance) {
        this.actor = actor;
        this.distance = distance;
    }

    public void setTolerance(double tolerance) { this.tolerance = tolerance; }

    /** One tick of ranged positioning against the target. */
    public void maintainRangedPosition(class_1309 target) {
        float yaw = (float) (Math.atan2(target.method_23321() - actor.method_23321(), target.method_23317() - actor.method_23317()) * 180.0 / Math.PI) - 90.0F;
        actor.method_36456(yaw);
        actor.method_5636(yaw);
        actor.method_5847(yaw);
        actor.method_5988().method_6226(target, 30.0F, 30.0F);

        double current = actor.method_5739(target);
        if (current > distance + tolerance) {
            actor.method_5942().method_6335(target, 1.0);
        } else if (current < distance - tolerance) {
            actor.method_5942().method_6340();
            actor.method_5962().method_6243(-0.5F, 0.0F);
        } else {
            actor.method_5942().method_6340();
            actor.method_5962().method_6243(0.0F, strafeLeft ? 0.5F : -0.5F);
            if (++ticksInBand % STRAFE_SWITCH_TICKS == 0) strafeLeft = !strafeLeft;
        }
    }
}
