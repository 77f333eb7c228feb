// Stand-in for Minecraft's ShieldItem.
package net.minecraft;

/**
 * This stub does not override use(), so the shield is never held up, whereas Minecraft's shield
 * item starts being used when it is used.
 */
public class class_1819 extends class_1792 {
    public class_1819(class_1792.class_1793 settings) { super(settings); }
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }
}
