// Stand-in for Minecraft's ArrowEntity.
package net.minecraft;

/**
 * Abstract here, unlike the game's concrete arrow.
 */
public abstract class class_1667 extends class_1665 {
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }
}
