/*
 * Makes a summoned DwemerEntity go after whoever last hurt its owner. method_6264 reads the
 * owner's method_6065 entity and method_6117 time and caches a valid attacker. method_6269 then
 * passes that attacker to method_5980 and stores the time, so each hit is acted on only once.
 */
package pelnemex.entity.ai.summon;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1352;

public class OwnerHurtByTargetGoal extends class_1352 {

    private final DwemerEntity mob;
    private class_1309 cachedAttacker;
    private int lastAttackedTime;

    public OwnerHurtByTargetGoal(DwemerEntity mob) {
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
        class_1309 attacker = owner.method_6065();
        int time = owner.method_6117();
        if (attacker == null) return false;
        // An unchanged time means there is no new hit. Because lastAttackedTime starts at 0, an
        // owner time of 0 never triggers.
        if (time == lastAttackedTime) return false;
        if (!attacker.method_5805()) return false;
        // Never targets itself or the owner.
        if (attacker == mob) return false;
        if (mob.isOwner(attacker)) return false;
        cachedAttacker = attacker;
        return true;
    }

    @Override
    public void method_6269() {
        // cachedAttacker is set only when method_6264 returned true, so this call relies on that
        // check having run first. The field is cleared afterwards.
        mob.method_5980(cachedAttacker);
        class_1309 owner = getOwner();
        if (owner != null) {
            lastAttackedTime = owner.method_6117();
        }
        cachedAttacker = null;
    }
}
