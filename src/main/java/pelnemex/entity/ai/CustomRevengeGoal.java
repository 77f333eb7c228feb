/*
 * Wraps class_1399 so that it neither activates nor starts against the entity returned by the
 * mob's method_6065 when shouldIgnore rejects it. A summoned DwemerEntity of the ignored class is
 * still accepted.
 */
package pelnemex.entity.ai;

import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1399;

public class CustomRevengeGoal extends class_1399 {

    private final Class<?> classToIgnore;

    public CustomRevengeGoal(class_1314 mob, Class<?> classToIgnore) {
        super(mob);
        this.classToIgnore = classToIgnore;
    }

    @Override
    public boolean method_6264() {
        class_1309 revengeTarget = this.field_6660.method_6065();
        if (shouldIgnore(revengeTarget)) return false;
        return super.method_6264();
    }

    @Override
    public void method_6269() {
        class_1309 revengeTarget = this.field_6660.method_6065();
        if (revengeTarget != null && !shouldIgnore(revengeTarget)) {
            this.field_6660.method_5980(revengeTarget);
            super.method_6269();
        }
    }

    private boolean shouldIgnore(class_1309 target) {
        if (target != null && this.classToIgnore.isInstance(target)) {
            // With DwemerEntity as classToIgnore, an unsummoned Dwemer is ignored and a summoned
            // one is accepted; a matching non-Dwemer is always ignored.
            return !(target instanceof DwemerEntity dwemer) || !dwemer.isSummoned();
        }
        return false;
    }
}
