/*
 * Defines a class_1743 weapon item. Its modifiers add 7.0 to class_5134.field_23721 and -2.9 to
 * class_5134.field_23723, and the constructor passes them into the item settings. For any stack it
 * returns class_1839.field_8953, and it accepts only DWEMER_METAL_INGOT as the ingredient.
 */
package pelnemex.item.weapon;

import pelnemex.item.ModItems;

import net.minecraft.class_1322;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class DwemerWarAxe extends class_1743 {
    public DwemerWarAxe(class_1832 toolMaterial, class_1792.class_1793 settings) {
        super(toolMaterial, settings.method_57348(ATTRIBUTE_MODIFIERS));
    }

    /**
     * Being static, this is built when the class initializes, before any constructor reads it even
     * though it is declared below. All instances share this one set.
     */
    private static final class_9285 ATTRIBUTE_MODIFIERS =
            class_9285.method_57480()
                    .method_57487(class_5134.field_23721, new class_1322(class_2960.method_60655("minecraft", "base_attack_damage"), 7.0, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57487(class_5134.field_23723, new class_1322(class_2960.method_60655("minecraft", "base_attack_speed"), -2.9, class_1322.class_1323.field_6328), class_9274.field_49217)
                    .method_57486();

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8953;
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        // True only when ingredient is DWEMER_METAL_INGOT. The stack argument is not read.
        return ingredient.method_31574(ModItems.DWEMER_METAL_INGOT);
    }
}
