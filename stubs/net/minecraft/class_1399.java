// Stand-in for Minecraft's RevengeGoal: targets whatever last hurt the mob, once per hit.
package net.minecraft;

public class class_1399 extends class_1405 {
    private final Class<?>[] noRevengeTypes;
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        this.noRevengeTypes = noRevengeTypes;
    }

    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        // Unlike the game, the attacker is not put through the target goal's tracking test before
        // revenge starts.
        if (attacker == null || field_6660.method_6117() == lastAttackedTime || !attacker.method_5805()) return false;
        for (Class<?> type : noRevengeTypes) if (type.isInstance(attacker)) return false;
        return true;
    }

    @Override
    public void method_6269() {
        field_6664 = field_6660.method_6065();
        field_6660.method_5980(field_6664);
        lastAttackedTime = field_6660.method_6117();
    }
}
