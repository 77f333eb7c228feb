// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

/**
 * The five-argument constructor shows the icon exactly when the effect is visible.
 */
public record class_1293(class_6880<class_1291> method_5579, int method_5584, int method_5578, boolean ambient, boolean visible, boolean showIcon) {
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this(effect, duration, amplifier, ambient, visible, visible);
    }
}
