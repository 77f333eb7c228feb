// Stand-in for Minecraft's PathNode: a block position on a path.
package net.minecraft;

public class class_9 {
    public final int field_40, field_39, field_38;
    public class_9(int x, int y, int z) { field_40 = x; field_39 = y; field_38 = z; }
    public float method_44022(class_9 other) {
        float dx = other.field_40 - field_40, dy = other.field_39 - field_39, dz = other.field_38 - field_38;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
