// Stand-in for Minecraft's WorldAccess.
package net.minecraft;

public interface class_1936 extends class_1922, class_5539 {
    boolean method_8608();
}
