// Stand-in for Minecraft's Screen: a title, size, text renderer and child widgets, rebuilt by
// clear-and-init.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 implements class_364 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793 = new class_327();
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) { this.field_22785 = title; }

    public List<class_364> method_25396() { return children; }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }
    protected void method_25426() {}
    protected void method_41843() { children.clear(); method_25426(); }

    protected <T extends class_364> T method_37063(T child) { children.add(child); return child; }

    /**
     * The centred title is drawn here; Minecraft's Screen.render draws no title and leaves that to
     * subclasses.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(field_22793, field_22785, field_22789 / 2, 15, 0xFFFFFF);
    }

    @Override public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    public void method_25419() { if (field_22787 != null) field_22787.method_1507(null); }
}
