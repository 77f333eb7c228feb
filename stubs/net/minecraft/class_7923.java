// Stand-in for Minecraft's Registries: the registries the mod writes to.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_2960.method_60655("minecraft", "item"));
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_2960.method_60655("minecraft", "block"));
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(class_2960.method_60655("minecraft", "block_entity_type"));
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_2960.method_60655("minecraft", "entity_type"));
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>(class_2960.method_60655("minecraft", "particle_type"));
    public static final class_2378<class_3414> field_41172 = new class_2378<>(class_2960.method_60655("minecraft", "sound_event"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_2960.method_60655("minecraft", "item_group"));
}
