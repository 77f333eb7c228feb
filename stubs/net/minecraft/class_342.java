// Stand-in for Minecraft's TextFieldWidget: text, max length, change listener, colour and typing.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private int editableColor = 0xE0E0E0;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) { super(x, y, width, height, message); }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) setAndNotify(text.substring(0, maxLength));
    }
    public void method_1852(String text) { setAndNotify(text.length() > maxLength ? text.substring(0, maxLength) : text); }
    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { this.changedListener = listener; }
    public void method_1868(int color) { this.editableColor = color; }
    public int editableColor() { return editableColor; }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Typing here appends at the end and takes any character; Minecraft's field inserts at the
        // cursor and drops invalid characters.
        if (!field_22763 || text.length() >= maxLength) return false;
        setAndNotify(text + chr);
        return true;
    }
    /** Deletes the last character, as backspace does with the cursor at the end. */
    public void method_1878(int characterOffset) {
        if (characterOffset < 0 && !text.isEmpty()) setAndNotify(text.substring(0, Math.max(0, text.length() + characterOffset)));
    }

    /**
     * An unchanged text skips the listener here; Minecraft's setText notifies it even when the
     * text is the same.
     */
    private void setAndNotify(String next) {
        if (next.equals(text)) return;
        text = next;
        if (changedListener != null) changedListener.accept(next);
    }
}
