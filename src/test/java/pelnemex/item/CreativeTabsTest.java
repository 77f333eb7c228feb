/*
 * Builds the creative tab contents once, then checks the mod's own tab and the items it adds to
 * two vanilla tabs. entries looks up a registered tab by namespace and path and reduces its stacks
 * to items. items turns blocks and items into the same kind of list, so each check compares two
 * ordered lists. The build at the start must run after TestGame.start and before any entries call,
 * since entries reads what that build produced.
 */
package pelnemex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.block.block.ModBlocks;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_8128;

class CreativeTabsTest {
    /**
     * The lists are compared element by element, so a reordered tab fails even with the same
     * items.
     */
    private static List<class_1792> entries(String namespace, String path) {
        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655(namespace, path));
        return tab.method_45414().stream().map(class_1799::method_7909).toList();
    }

    private static List<class_1792> items(class_1935... items) {
        // Blocks become their block items, so they compare against the tab's stacks.
        return java.util.Arrays.stream(items).map(class_1935::method_8389).toList();
    }

    @Test
    void builtTabsListTheModsBlocksItemsAndEggsAndTheVanillaTabsGetWeaponsAndMetals() {
        TestGame.start();
        // Fills the tabs' contents before any of them is read.
        class_7706.method_47330(new class_8128(false));

        class_1761 tab = class_7923.field_44687.method_10223(class_2960.method_60655("pelnemex", "pelnemex"));
        // The tab's display name and icon item are checked on the tab object itself.
        assertEquals("PelneMex", tab.method_7737().getString());
        assertEquals(ModItems.DWEMER_METAL_GEAR, tab.method_7747().method_7909());
        assertEquals(items(ModBlocks.DWEMER_CHEST, ModBlocks.DWARVEN_SPIDER_BLOCK, ModBlocks.DWEMER_METAL_BLOCK, ModBlocks.DWEMER_METAL_PIPE,
                ModBlocks.DWEMER_METAL_PIPE_GEAR, ModItems.DWEMER_METAL_GEAR, ModItems.DWEMER_METAL_SCRAP, ModItems.DWEMER_METAL_INGOT,
                ModItems.DWEMER_DAGGER, ModItems.DWEMER_SWORD, ModItems.DWEMER_MACE, ModItems.DWEMER_WARHAMMER, ModItems.DWEMER_AXE,
                ModItems.DWEMER_WAR_AXE, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF,
                ModSpawnEggs.DWARVEN_SPIDER_SPAWN_EGG, ModSpawnEggs.DWARVEN_SPIDER_GUARDIAN_SPAWN_EGG, ModSpawnEggs.DWARVEN_SPHERE_SPAWN_EGG,
                ModSpawnEggs.DWARVEN_CENTURION_SPAWN_EGG), entries("pelnemex", "pelnemex"));

        // The combat tab gets the weapons and staves plus the arrow, which the mod's own tab does
        // not list.
        assertEquals(items(ModItems.DWEMER_DAGGER, ModItems.DWEMER_SWORD, ModItems.DWEMER_MACE, ModItems.DWEMER_WARHAMMER, ModItems.DWEMER_AXE,
                ModItems.DWEMER_WAR_AXE, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF, ModItems.DWARVEN_ARROW),
                entries("minecraft", "combat"));
        // The whole ingredients list must equal these three items in this order.
        assertEquals(items(ModItems.DWEMER_METAL_GEAR, ModItems.DWEMER_METAL_SCRAP, ModItems.DWEMER_METAL_INGOT), entries("minecraft", "ingredients"));
    }
}
