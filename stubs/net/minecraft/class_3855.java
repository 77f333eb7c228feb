// Stand-in for Minecraft's ThrownEntity: thrown from its owner's eyes.
package net.minecraft;

public abstract class class_3855 extends class_1676 {
    protected class_3855(class_1299<? extends class_3855> type, class_1937 world) { super(type, world); }
    protected class_3855(class_1299<? extends class_3855> type, class_1309 owner, class_1937 world) {
        this(type, world);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        method_7432(owner);
    }
    @Override protected double method_7490() { return 0.03; }
}
