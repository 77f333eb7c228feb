// Stand-in for Minecraft's Item: settings (max damage, attribute modifiers) and the item hooks.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int maxDamage;
    private final class_9285 attributeModifiers;

    public class_1792(class_1793 settings) {
        this.maxDamage = settings.maxDamage;
        this.attributeModifiers = settings.attributeModifiers;
    }

    @Override public class_1792 method_8389() { return this; }
    public class_9285 attributeModifiers() { return attributeModifiers; }
    public int method_7841() { return maxDamage; }
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }
    public int method_7837() { return 0; }

    public class_1839 method_7853(class_1799 stack) { return class_1839.field_8952; }
    public int method_7881(class_1799 stack, class_1309 user) { return 0; }
    public boolean method_7878(class_1799 stack, class_1799 ingredient) { return false; }
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) { return true; }
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { return class_1271.method_22430(user.method_5998(hand)); }
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {}
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }
    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {}

    public static class class_1793 {
        int maxDamage;
        class_9285 attributeModifiers = class_9285.field_49326;
        /**
         * Only the damage limit is stored here, whereas in Minecraft setting max damage also
         * limits the stack size to one.
         */
        public class_1793 method_7895(int maxDamage) { this.maxDamage = maxDamage; return this; }
        public class_1793 method_57348(class_9285 modifiers) { this.attributeModifiers = modifiers; return this; }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {};
    }
}
