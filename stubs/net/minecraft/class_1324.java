// Stand-in for Minecraft's EntityAttributeInstance: a base value and modifiers by id.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public class_1324(class_6880<class_1320> attribute, double baseValue) { this.attribute = attribute; this.baseValue = baseValue; }
    public double method_6201() { return baseValue; }
    public void method_6192(double value) { this.baseValue = value; }
    /**
     * Adding a modifier whose id is already present replaces it here, whereas the game throws.
     */
    public void method_26835(class_1322 modifier) { modifiers.put(modifier.comp_2447(), modifier); }
    public void method_6200(class_2960 id) { modifiers.remove(id); }

    /**
     * The result is not clamped to the attribute's range, unlike the game.
     */
    public double method_6194() {
        double value = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        double total = value;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) total += value * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) total *= 1.0 + m.comp_2449();
        return total;
    }
}
