// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
    /**
     * Backed by java.util.Random, not Minecraft's own generators.
     */
    private final Random random;
    public class_5819(long seed) { random = new Random(seed); }
    public class_5819() { random = new Random(); }
    public int method_43048(int bound) { return random.nextInt(bound); }
    public boolean method_43056() { return random.nextBoolean(); }
    public float method_43057() { return random.nextFloat(); }
    public double method_43058() { return random.nextDouble(); }
}
