// Stand-in for Minecraft's MoveControl: strafing relative to the mob's yaw.
package net.minecraft;

public class class_1335 {
    private final class_1308 entity;
    private float forward, sideways;
    private boolean strafing;
    public class_1335(class_1308 entity) { this.entity = entity; }
    public void method_6243(float forward, float sideways) { this.forward = forward; this.sideways = sideways; this.strafing = true; }
    public void method_6240() {
        if (!strafing) return;
        strafing = false;
        double speed = entity.method_45325(class_5134.field_23719);
        float yaw = entity.method_36454() * 0.017453292F;
        double sin = Math.sin(yaw), cos = Math.cos(yaw);
        double x = (sideways * cos - forward * sin) * speed, z = (forward * cos + sideways * sin) * speed;
        // Sets the velocity directly, whereas the game hands forward and sideways speeds to the
        // mob's movement input.
        if (x != 0 || z != 0) entity.method_18800(x, entity.method_18798().field_1351, z);
    }
}
