// Stand-in for Minecraft's Items: air, the item the steam projectile shows, and an ore's item.
package net.minecraft;

public final class class_1802 {
    private class_1802() {}
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8543 = register("fire_charge", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8599 = register("iron_ore", new class_1747(class_2246.field_10212, new class_1792.class_1793()));

    private static class_1792 register(String id, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), item);
    }
}
