// Stand-in for Minecraft's EntityNavigation: keeps the current path and speed, moves the mob
// straight toward the path's target each tick, and is idle once stopped or arrived.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 field_6684;
    protected final class_1937 field_6677;
    protected class_8 field_6678;
    private final class_13 navigator;
    private class_11 path;
    private double speed;

    protected class_1408(class_1308 mob, class_1937 world) {
        this.field_6684 = mob;
        this.field_6677 = world;
        this.navigator = method_6336(256);
    }

    protected abstract class_13 method_6336(int range);
    public class_8 nodeMaker() { return navigator.nodeMaker(); }

    /**
     * The distance argument is ignored, whereas the game uses it as how close the path must end to
     * the target.
     */
    public class_11 method_6348(class_2338 target, int distance) { return navigator.findPath(field_6684, target); }
    public class_11 method_6349(class_1297 entity, int distance) { return method_6348(entity.method_24515(), distance); }

    public boolean method_6334(class_11 path, double speed) {
        this.path = path;
        this.speed = speed;
        return path != null;
    }
    public boolean method_6337(double x, double y, double z, double speed) { return method_6334(method_6348(class_2338.method_49638(new class_243(x, y, z)), 1), speed); }
    public boolean method_6335(class_1297 entity, double speed) { return method_6334(method_6349(entity, 1), speed); }
    public class_11 method_6345() { return path; }
    public boolean method_6357() { return path == null; }
    public void method_6340() { path = null; }

    /**
     * Heads straight for the path's target, skipping its nodes, and sets velocity and yaw itself,
     * whereas the game follows each node through the mob's move control.
     */
    public void method_6360() {
        if (path == null) return;
        class_243 target = class_243.method_24953(path.method_48());
        double dx = target.field_1352 - field_6684.method_23317(), dz = target.field_1350 - field_6684.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        if (distance < 0.6) { path = null; return; }
        double step = Math.min(distance, speed * field_6684.method_45325(class_5134.field_23719));
        field_6684.method_18800(dx / distance * step, field_6684.method_18798().field_1351, dz / distance * step);
        field_6684.method_36456((float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F);
    }
}
