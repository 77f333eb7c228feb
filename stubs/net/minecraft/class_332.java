// Stand-in for Minecraft's DrawContext: keeps what it was asked to draw.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String kind, String text, int x, int y, int color) {}
    private final List<Drawn> drawn = new ArrayList<>();
    public List<Drawn> drawn() { return drawn; }

    public int method_25303(class_327 renderer, String text, int x, int y, int color) {
        drawn.add(new Drawn("text", text, x, y, color));
        return x + renderer.method_1727(text);
    }
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(new Drawn("centered", text.getString(), centerX - renderer.method_1727(text.getString()) / 2, y, color));
    }
    public void method_51438(class_327 renderer, class_2561 text, int x, int y) {
        drawn.add(new Drawn("tooltip", text.getString(), x, y, 0));
    }
}
