// Stand-in for Minecraft's TrackTargetGoal: keeps a mob's target while it stays valid.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;
    protected final boolean field_6658;
    protected class_1309 field_6664;

    protected class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.field_6658 = checkVisibility;
        method_6265(EnumSet.of(class_4134.field_18408));
    }

    protected double method_6326() { return field_6660.method_45325(class_5134.field_23717); }

    protected boolean isValid(class_1309 target) {
        if (target == null || target == field_6660 || !target.method_5805() || !field_6660.method_18395(target)) return false;
        if (target instanceof class_1657 player && (player.method_7337() || player.method_7325())) return false;
        // Here the target must be visible at every check, whereas the game lets it stay out of
        // sight for a short while.
        return !field_6658 || field_6660.method_6057(target);
    }

    @Override
    public boolean method_6266() {
        class_1309 target = field_6660.method_5968();
        if (target == null) target = field_6664;
        if (!isValid(target) || field_6660.method_5858(target) > method_6326() * method_6326()) return false;
        field_6660.method_5980(target);
        return true;
    }

    @Override public void method_6270() { field_6660.method_5980(null); field_6664 = null; }
}
