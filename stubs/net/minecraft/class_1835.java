// Stand-in for Minecraft's TridentItem: an item held in use until released.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) { super(settings); }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // No break or riptide checks here, unlike Minecraft.
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }
}
