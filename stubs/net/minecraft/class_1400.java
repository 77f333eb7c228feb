// Stand-in for Minecraft's ActiveTargetGoal: targets the nearest living entity of a class that the
// predicate accepts, within follow range.
package net.minecraft;

import java.util.Comparator;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;
    private final TargetFilter predicate;
    protected class_1309 field_6644;

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, checkVisibility, e -> true); }

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, TargetFilter predicate) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
        this.predicate = predicate;
    }

    @Override
    public boolean method_6264() {
        // Minecraft searches on a 1-in-10 chance; this stub every call.
        field_6644 = field_6660.method_37908().method_8390(field_6643, field_6660.method_5829().method_1014(method_6326()), e -> isValid(e) && predicate.test(e))
                .stream().min(Comparator.comparingDouble(field_6660::method_5858)).orElse(null);
        return field_6644 != null;
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
        field_6664 = field_6644;
    }

    /** Which candidates may be targeted; not generic, so raw uses of this goal still type their lambdas. */
    @FunctionalInterface
    public interface TargetFilter { boolean test(class_1309 target); }
}
