// Stand-in for Minecraft's AbstractSoundInstance: a sound with its volume, pitch, position and loop.
package net.minecraft;

/**
 * Keeps the sound, category and random it is built with; volume and pitch start at 1 and position
 * at the origin.
 */
public abstract class class_1102 implements class_1113 {
    protected final class_3414 field_5448;
    protected final class_3419 field_5447;
    protected final class_5819 field_38800;
    protected float field_5442 = 1.0F, field_5441 = 1.0F;
    protected double field_5439, field_5450, field_5449;
    protected boolean field_5446;
    protected int field_5451;
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;
    protected boolean field_18936;

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this.field_5448 = sound;
        this.field_5447 = category;
        this.field_38800 = random;
    }

    @Override public class_2960 method_4775() { return field_5448.method_14833(); }
    public double method_4784() { return field_5439; }
    public double method_4779() { return field_5450; }
    public double method_4778() { return field_5449; }
    public boolean method_4786() { return field_5446; }
}
