// Stand-in for Minecraft's BillboardParticle: a particle with a scale.
package net.minecraft;

public abstract class class_3940 extends class_703 {
    /**
     * Fixed here; Minecraft randomizes it from 0.1 to 0.2.
     */
    protected float field_17867 = 0.1F;
    protected class_3940(class_638 world, double x, double y, double z, double vx, double vy, double vz) { super(world, x, y, z, vx, vy, vz); }
    public float scale() { return field_17867; }
}
