// Stand-in for Minecraft's ClientWorld: particles it is asked to add go to its particle manager,
// sounds played on the client alone go to the sounds played.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_702 particleManager = new class_702(this);
    public class_638(class_5321<class_1937> key) { super(key, true); }
    public class_702 particleManager() { return particleManager; }
    @Override public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        particleManager.method_3056(particle, x, y, z, vx, vy, vz);
    }
    @Override public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        // Ignores useDistance; Minecraft delays such sounds by distance.
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }
    @Override public void tick() { super.tick(); particleManager.method_3057(); }
}
