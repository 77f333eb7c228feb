// Stand-in for Minecraft's LookControl: turns the head toward what it was told to look at.
package net.minecraft;

public class class_1333 {
    private final class_1308 entity;
    private class_1297 lookAt;
    private float maxYaw;
    public class_1333(class_1308 entity) { this.entity = entity; }
    /**
     * Ignores maxPitch; Minecraft also turns pitch.
     */
    public void method_6226(class_1297 target, float maxYaw, float maxPitch) { this.lookAt = target; this.maxYaw = maxYaw; }
    public void method_6231() {
        if (lookAt == null) return;
        float desired = (float) (Math.atan2(lookAt.method_23321() - entity.method_23321(), lookAt.method_23317() - entity.method_23317()) * 180.0 / Math.PI) - 90.0F;
        entity.method_5847(class_3532.method_15388(entity.method_5791(), desired, maxYaw));
        lookAt = null;
    }
}
