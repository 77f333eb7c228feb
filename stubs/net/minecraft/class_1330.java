// Stand-in for Minecraft's BodyControl: turns the body toward the mob's yaw.
package net.minecraft;

public class class_1330 {
    private final class_1308 entity;
    public class_1330(class_1308 entity) { this.entity = entity; }
    public void method_6224() { entity.method_5636(class_3532.method_15388(entity.field_6283, entity.method_36454(), 45.0F)); }
}
