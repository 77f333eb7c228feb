// Stand-in for Minecraft's SoundInstance.
package net.minecraft;

/**
 * Declares the sound id getter and a fresh random.
 */
public interface class_1113 {
    static class_5819 method_43221() { return new class_5819(); }
    class_2960 method_4775();
    enum class_1114 { field_5478, field_5476 }
}
