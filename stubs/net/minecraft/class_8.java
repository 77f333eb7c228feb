// Stand-in for Minecraft's PathNodeMaker: makes path nodes sized to the mob.
package net.minecraft;

public abstract class class_8 {
    protected class_1308 field_33588;
    protected int field_31, field_30, field_28;
    protected boolean field_25;

    public void method_12(class_1308 entity) {
        field_33588 = entity;
        field_31 = (int) Math.floor(entity.method_17681() + 1.0F);
        field_30 = (int) Math.floor(entity.method_17682() + 1.0F);
        field_28 = field_31;
    }
    public void method_15(boolean canEnterOpenDoors) { field_25 = canEnterOpenDoors; }
    /**
     * Makes a new node each call; Minecraft caches one node per position.
     */
    public class_9 method_13(int x, int y, int z) { return new class_9(x, y, z); }
}
