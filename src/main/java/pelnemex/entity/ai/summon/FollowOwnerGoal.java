/*
 * Keeps a summoned DwemerEntity near its owner. method_6264 and method_6266 decide from the
 * squared distance to the owner whether this behaviour runs. On each call, method_6268 either
 * paths toward the owner or teleports onto it. method_6270 stops the movement. A live combat
 * target raises the follow threshold to teleportDist.
 */
package pelnemex.entity.ai.summon;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_243;

public class FollowOwnerGoal extends class_1352 {

    private final DwemerEntity mob;
    private final double speed;
    /**
     * startDist is read only by method_6264 and stopDist only by method_6266, so starting and
     * staying active can use different ranges.
     */
    private final float startDist;
    private final float stopDist;
    private final float teleportDist;

    public FollowOwnerGoal(DwemerEntity mob, double speed, float startDist, float stopDist, float teleportDist) {
        this.mob = mob;
        this.speed = speed;
        this.startDist = startDist;
        this.stopDist = stopDist;
        this.teleportDist = teleportDist;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    private class_1309 getOwner() {
        return mob.getOwnerEntity();
    }

    @Override
    public boolean method_6264() {
        if (!mob.isSummoned()) return false;
        class_1309 owner = getOwner();
        if (owner == null || !owner.method_5805()) return false;
        // distSq is compared against squared thresholds. For example, startDist 6 gives 36, so
        // distSq 40 starts following and distSq 30 does not.
        double distSq = mob.method_5858(owner);
        class_1309 target = mob.method_5968();
        // A live target that fails method_31481 and isn't the owner swaps the threshold to
        // teleportDist. Following then begins only once the mob is already far enough to be
        // teleported.
        if (target != null && target.method_5805() && !target.method_31481() && target != owner) {
            return distSq > teleportDist * teleportDist;
        }
        return distSq > startDist * startDist;
    }

    @Override
    public boolean method_6266() {
        if (!mob.isSummoned()) return false;
        class_1309 owner = getOwner();
        if (owner == null || !owner.method_5805()) return false;
        double distSq = mob.method_5858(owner);
        class_1309 target = mob.method_5968();
        // While engaged in combat, only follow when extremely far away
        if (target != null && target.method_5805() && !target.method_31481() && target != owner) {
            return distSq > teleportDist * teleportDist;
        }
        // Stays active until the mob is within stopDist. With stopDist 2, the goal ends once
        // distSq drops to 4 or below.
        return distSq > stopDist * stopDist;
    }

    @Override
    public void method_6269() {}

    @Override
    public void method_6270() {
        // Calls method_6340 so that movement started by method_6335 in method_6268 does not carry
        // on after the goal ends.
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 owner = getOwner();
        // Only null is checked here. Owner liveness is left to method_6266.
        if (owner == null) return;

        mob.method_5988().method_6226(owner, 30.0F, 30.0F);

        double distSq = mob.method_5858(owner);
        // Past teleportDist, the mob is moved straight to the owner's method_19538 position and
        // any path is dropped. Otherwise method_6335 is reissued with the owner and speed on every
        // call.
        if (distSq > teleportDist * teleportDist) {
            // Teleport onto the owner's position, keeping the current rotation
            class_243 pos = owner.method_19538();
            mob.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, mob.method_36454(), mob.method_36455());
            mob.method_5942().method_6340();
        } else {
            mob.method_5942().method_6335(owner, speed);
        }
    }

    @Override
    public boolean method_38846() {
        return true;
    }
}
