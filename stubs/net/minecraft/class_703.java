// Stand-in for Minecraft's Particle: moves by its velocity, slowed each tick, until its max age.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double field_3874, field_3854, field_3871;
    protected double field_3852, field_3869, field_3850;
    protected int field_3866;
    protected int field_3847;
    protected float field_3844;
    protected float field_28786 = 0.98F;
    protected float field_3861 = 1.0F, field_3842 = 1.0F, field_3859 = 1.0F, field_3841 = 1.0F;
    protected final class_5819 field_3840 = new class_5819();
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.field_3851 = world;
        this.field_3874 = x; this.field_3854 = y; this.field_3871 = z;
        this.field_3847 = (int) (4.0F / (field_3840.method_43057() * 0.9F + 0.1F));
    }

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.field_3852 = vx; this.field_3869 = vy; this.field_3850 = vz;
    }

    public void method_3070() {
        if (field_3866++ >= field_3847) { method_3085(); return; }
        field_3869 -= 0.04 * field_3844;
        // Moves straight by velocity with no collision or ground slowdown, unlike Minecraft's
        // Particle.move.
        field_3874 += field_3852; field_3854 += field_3869; field_3871 += field_3850;
        field_3852 *= field_28786; field_3869 *= field_28786; field_3850 *= field_28786;
    }

    public void method_3085() { dead = true; }
    public boolean method_3086() { return !dead; }
    /**
     * Always 0 here; Minecraft's particle reads the light at its position.
     */
    public int method_3068(float tickDelta) { return 0; }
    public abstract class_3999 method_18122();
    public class_243 position() { return new class_243(field_3874, field_3854, field_3871); }
    public float alpha() { return field_3841; }
}
