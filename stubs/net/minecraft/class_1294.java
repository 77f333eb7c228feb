// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

/**
 * Holds a single slowness entry.
 */
public final class class_1294 {
    private class_1294() {}
    public static final class_6880<class_1291> field_5909 = class_6880.method_40223(new class_1291("slowness"));
}
