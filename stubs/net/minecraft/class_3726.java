// Stand-in for Minecraft's ShapeContext: what a block's shape is asked for; only the absent context.
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() { return new class_3726() {}; }
}
