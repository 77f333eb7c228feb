// Stand-in for Minecraft's ExperienceOrbEntity.
package net.minecraft;

/**
 * With no type it sizes 0.6 by 1.8, not Minecraft's 0.5.
 */
public class class_1303 extends class_1297 {
    private final int amount;
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        this.amount = amount;
        method_5814(x, y, z);
    }
    public static int method_5918(int value) {
        for (int size : new int[]{2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3}) if (value >= size) return size;
        return 1;
    }
    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) {}
    @Override protected void method_5749(class_2487 nbt) {}
}
