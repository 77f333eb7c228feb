// Stand-in for Minecraft's ThrownItemEntity: a thrown entity that shows an item.
package net.minecraft;

public abstract class class_3857 extends class_3855 {
    private class_1799 item = class_1799.field_8037;
    public class_3857(class_1299<? extends class_3857> type, class_1937 world) { super(type, world); }
    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world) { super(type, owner, world); }
    public void method_16940(class_1799 stack) { this.item = stack; }
    protected abstract class_1792 method_16942();
}
