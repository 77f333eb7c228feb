// Stand-in for Minecraft's ClickableWidget: position, size, message and active flag.
package net.minecraft;

public abstract class class_339 implements class_364 {
    private int x, y;
    protected int field_22758, field_22759;
    public boolean field_22763 = true;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x; this.y = y; this.field_22758 = width; this.field_22759 = height; this.message = message;
    }
    public class_2561 method_25369() { return message; }
}
