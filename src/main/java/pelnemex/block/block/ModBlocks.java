/*
 * Creates the mod's five blocks as static constants and registers each one with a block item under
 * the same pelnemex id. Each field initializer calls registerBlock, which registers the item first
 * and then the block. All of this registration therefore runs when the class is initialized, and
 * registerModBlocks exists to trigger that initialization from outside.
 */
package pelnemex.block.block;

import pelnemex.PelneMex;
import pelnemex.block.block.custom.DwarvenMetalPipeBlock;
import pelnemex.block.block.custom.DwemerChestBlock;
import pelnemex.block.block.custom.DwemerMetalPipeGearBlock;
import pelnemex.block.block.custom.DwemerSpiderBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {
    /**
     * The four custom blocks copy the settings of one existing block and add a further setting
     * through method_22488, while the plain metal block below copies the same settings without it.
     */
    public static final class_2248 DWARVEN_SPIDER_BLOCK = registerBlock("dwarven_spider_block", new DwemerSpiderBlock(
            class_4970.class_2251.method_9630(class_2246.field_27119).method_22488()
    ));
    public static final class_2248 DWEMER_CHEST = registerBlock("dwemer_chest", new DwemerChestBlock(
            class_4970.class_2251.method_9630(class_2246.field_27119).method_22488()
    ));
    public static final class_2248 DWEMER_METAL_PIPE = registerBlock("dwemer_metal_pipe", new DwarvenMetalPipeBlock(
            class_4970.class_2251.method_9630(class_2246.field_27119).method_22488()
    ));
    public static final class_2248 DWEMER_METAL_PIPE_GEAR = registerBlock("dwemer_metal_pipe_gear", new DwemerMetalPipeGearBlock(
            class_4970.class_2251.method_9630(class_2246.field_27119).method_22488()
    ));
    public static final class_2248 DWEMER_METAL_BLOCK = registerBlock("dwemer_metal_block", new class_2248(
            class_4970.class_2251.method_9630(class_2246.field_27119)
    ));

    // Registers the block together with a matching block item under the same id
    private static class_2248 registerBlock(String name, class_2248 block) {
        // The item is registered before the block itself and wraps the same block instance.
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("pelnemex", name), block);
    }
    private static class_1792 registerBlockItem(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("pelnemex", name),
                new class_1747(block, new class_1792.class_1793()));
    }
    /**
     * Calling this static method forces class initialization, which runs every field initializer
     * above; the body itself only logs.
     */
    public static void registerModBlocks() {
        PelneMex.LOGGER.info("Registering blocks for pelnemex.");
    }
}
