// Stand-in for Minecraft's Block: a default state, its item, and its drops.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2248 extends class_4970 implements class_1935 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }
    @Override public class_1792 method_8389() { return BLOCK_ITEMS.getOrDefault(this, class_1802.field_8162); }
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(new class_238(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0));
    }

    /** A block drops its own item, when it has one. */
    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        // Minecraft uses the block's loot table instead.
        class_1792 item = state.method_26204().method_8389();
        return item == class_1802.field_8162 ? List.of() : List.of(new class_1799(item));
    }
}
