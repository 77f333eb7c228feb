// Stand-in for Minecraft's MathHelper: the helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {}
    public static float method_15374(float v) { return (float) Math.sin(v); }
    public static float method_15362(float v) { return (float) Math.cos(v); }
    /**
     * Sine and cosine here are exact; Minecraft's MathHelper reads them from a 65536-entry lookup
     * table, so its results differ slightly.
     */
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }
    public static float method_15393(float degrees) {
        float d = degrees % 360.0F;
        if (d >= 180.0F) d -= 360.0F;
        if (d < -180.0F) d += 360.0F;
        return d;
    }
    /** Turns from toward to by at most max degrees. */
    public static float method_15388(float from, float to, float max) {
        float diff = method_15393(to - from);
        return from + Math.max(-max, Math.min(max, diff));
    }
}
