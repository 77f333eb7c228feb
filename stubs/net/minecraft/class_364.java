// Stand-in for Minecraft's Element: something on a screen that takes input.
package net.minecraft;

public interface class_364 {
    default boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }
    default boolean method_25400(char chr, int modifiers) { return false; }
}
