/*
 * Mirrors the hurt-by goal for the owner's own victims. method_6264 takes the entity from the
 * owner's method_6052 together with the method_6083 time. It rejects repeated times, dead
 * entities, the mob itself and anything isOwner accepts. method_6269 hands the cached target to
 * method_5980.
 */
package pelnemex.entity.ai.summon;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class OwnerHurtTargetGoal extends class_1352 {

    private final DwemerEntity mob;
    private class_1309 cachedTarget;
    private int lastAttackTime;

    public OwnerHurtTargetGoal(DwemerEntity mob) {
        this.mob = mob;
        method_6265(EnumSet.noneOf(class_1352.class_4134.class));
    }

    private class_1309 getOwner() {
        return mob.getOwnerEntity();
    }

    @Override
    public boolean method_6264() {
        if (!mob.isSummoned()) return false;
        class_1309 owner = getOwner();
        if (owner == null || !owner.method_5805()) return false;
        class_1309 target = owner.method_6052();
        int time = owner.method_6083();
        if (target == null) return false;
        // Skips a time already recorded by method_6269. lastAttackTime starts at 0, so a time of 0
        // never starts the goal.
        if (time == lastAttackTime) return false;
        if (!target.method_5805()) return false;
        if (target == mob) return false;
        if (mob.isOwner(target)) return false;
        cachedTarget = target;
        return true;
    }

    @Override
    public void method_6269() {
        mob.method_5980(cachedTarget);
        class_1309 owner = getOwner();
        if (owner != null) {
            // The time is read again here rather than kept from method_6264. The two values match
            // only if the owner made no newer attack between the calls.
            lastAttackTime = owner.method_6083();
        }
        cachedTarget = null;
    }
}
