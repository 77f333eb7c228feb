// Stand-in for Minecraft's VoxelShape: one box in block coordinates, or empty.
package net.minecraft;

public record class_265(class_238 box) {
    public boolean method_1110() { return box == null; }
}
