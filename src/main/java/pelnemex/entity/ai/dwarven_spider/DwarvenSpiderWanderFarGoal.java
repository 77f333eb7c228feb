/*
 * Wandering goal built on class_1379 that pauses while the entity's IS_MINING value is set.
 * method_6264 picks a spot through method_6302 and stores its coordinates in the inherited fields.
 * method_6266 keeps the goal going until method_6357 on the navigation is true, method_5782 is
 * true, or mining starts.
 */
package pelnemex.entity.ai.dwarven_spider;

import pelnemex.entity.custom.DwemerEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;

import net.minecraft.class_1379;
import net.minecraft.class_243;
import net.minecraft.class_5534;

import org.jetbrains.annotations.Nullable;

public class DwarvenSpiderWanderFarGoal extends class_1379 {
    protected final float probability;
    public DwemerEntity mob;

    public DwarvenSpiderWanderFarGoal(DwemerEntity mob, double speed, float probability) {
        super(mob, speed);
        this.mob = mob;
        this.probability = probability;
    }

    public boolean method_6266() {
        return !this.mob.method_5942().method_6357()
                && !this.mob.method_5782()
                && !mob.method_5841().method_12789(DwemerSpiderEntity.IS_MINING);
    }

    @Nullable
    protected class_243 method_6302() {
        // When method_5816 is true, the 15/7 search is used, falling back to the super choice if
        // it finds nothing.
        if (this.mob.method_5816()) {
            class_243 vec3d = class_5534.method_31527(this.mob, 15, 7);
            return vec3d == null ? super.method_6302() : vec3d;
        } else {
            // Otherwise the 10/7 search is used only when the random float is at least
            // probability, so a larger probability favours the super choice. A null from that
            // search is returned as is, and method_6264 then fails.
            return this.mob.method_59922().method_43057() >= this.probability ? class_5534.method_31527(this.mob, 10, 7) : super.method_6302();
        }
    }

    public boolean method_6264() {
        if (!this.mob.method_5782() && !mob.method_5841().method_12789(DwemerSpiderEntity.IS_MINING)) {
            // Unless field_6565 is set, starting also needs method_43048 on
            // method_38848(field_6564) to give 0, which acts as a random gate.
            if (!this.field_6565) {
                if (this.mob.method_59922().method_43048(method_38848(this.field_6564)) != 0) {
                    return false;
                }
            }

            class_243 v = this.method_6302();
            if (v == null) {
                return false;
            } else {
                this.field_6563 = v.field_1352;
                this.field_6562 = v.field_1351;
                this.field_6561 = v.field_1350;
                // Clearing field_6565 sends the next start through the random gate again.
                this.field_6565 = false;
                return true;
            }
        } else {
            return false;
        }
    }
}
