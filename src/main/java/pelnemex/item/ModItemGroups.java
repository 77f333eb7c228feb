/*
 * Registers one creative inventory tab for the mod under the id pelnemex:pelnemex, with a metal
 * gear stack as its icon and a callback that lists mod blocks, then items, then spawn eggs. The
 * registration runs in the static initializer of the single field, so it happens when the class is
 * first loaded; registerItemGroups only logs, and calling it is what triggers that load. The icon
 * and entries are lambdas, so the items they reference are read when the game builds the tab.
 */
package pelnemex.item;

import pelnemex.PelneMex;
import pelnemex.block.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItemGroups {

    /**
     * The tab holds exactly what this callback adds, in call order; anything left out, such as the
     * arrow, shows only in the vanilla tabs that ModItems fills.
     */
    public static final class_1761 ANTIQUE_BEASTS_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655("pelnemex", "pelnemex"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemgroup.pelnemex"))
                    .method_47320(() -> new class_1799(ModItems.DWEMER_METAL_GEAR))
                    .method_47317((displayContext, entries) ->{
                        //all blocks
                        entries.method_45421(ModBlocks.DWEMER_CHEST);
                        entries.method_45421(ModBlocks.DWARVEN_SPIDER_BLOCK);
                        entries.method_45421(ModBlocks.DWEMER_METAL_BLOCK);
                        entries.method_45421(ModBlocks.DWEMER_METAL_PIPE);
                        entries.method_45421(ModBlocks.DWEMER_METAL_PIPE_GEAR);

                        //all items
                        entries.method_45421(ModItems.DWEMER_METAL_GEAR);
                        entries.method_45421(ModItems.DWEMER_METAL_SCRAP);
                        entries.method_45421(ModItems.DWEMER_METAL_INGOT);
                        entries.method_45421(ModItems.DWEMER_DAGGER);
                        entries.method_45421(ModItems.DWEMER_SWORD);
                        entries.method_45421(ModItems.DWEMER_MACE);
                        entries.method_45421(ModItems.DWEMER_WARHAMMER);
                        entries.method_45421(ModItems.DWEMER_AXE);
                        entries.method_45421(ModItems.DWEMER_WAR_AXE);
                        entries.method_45421(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF);
                        entries.method_45421(ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);

                        //spawn eggs
                        entries.method_45421(ModSpawnEggs.DWARVEN_SPIDER_SPAWN_EGG);
                        entries.method_45421(ModSpawnEggs.DWARVEN_SPIDER_GUARDIAN_SPAWN_EGG);
                        entries.method_45421(ModSpawnEggs.DWARVEN_SPHERE_SPAWN_EGG);
                        entries.method_45421(ModSpawnEggs.DWARVEN_CENTURION_SPAWN_EGG);

                    }).method_47324());

    public static void registerItemGroups() {
        PelneMex.LOGGER.info("Registering item groups");
    }
}
