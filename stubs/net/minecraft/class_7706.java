// Stand-in for Minecraft's ItemGroups: the vanilla tabs, registered when first used.
package net.minecraft;

public final class class_7706 {
    private class_7706() {}
    public static final class_5321<class_1761> field_40197 = tab("functional_blocks");
    public static final class_5321<class_1761> field_40202 = tab("combat");
    public static final class_5321<class_1761> field_40205 = tab("spawn_eggs");
    public static final class_5321<class_1761> field_41060 = tab("tools_and_utilities");
    public static final class_5321<class_1761> field_41061 = tab("food_and_drinks");
    public static final class_5321<class_1761> field_41062 = tab("ingredients");

    /** Builds every tab: its own entries, then what the modify-entries event adds. */
    public static void method_47330(class_8128 context) {
        for (class_2960 id : class_7923.field_44687.method_10235()) {
            class_5321<class_1761> key = class_5321.method_29179(class_7923.field_44687.method_30517(), id);
            class_7923.field_44687.method_10223(id).method_47306(context, entries ->
                    net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(new net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries(entries)));
        }
    }

    private static class_5321<class_1761> tab(String name) {
        class_2960 id = class_2960.method_60655("minecraft", name);
        // Registers each tab with only its display name and no entries of its own, unlike vanilla
        // tabs.
        class_2378.method_10230(class_7923.field_44687, id, new class_1761.class_7913().method_47321(class_2561.method_43471("itemGroup." + name)).method_47324());
        return class_5321.method_29179(class_7923.field_44687.method_30517(), id);
    }
}
