/*
 * Builds and registers the mod's three block-entity types as static constants. Each type pairs one
 * block from ModBlocks with a constructor reference that creates a fresh entity for each placed
 * block. The registrations run during class initialization, so calling registerModBlockEntities
 * decides when they happen.
 */
package pelnemex.block.entity;

import pelnemex.PelneMex;
import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.custom.DwemerChestBlockEntity;
import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;
import pelnemex.block.entity.custom.DwemerSpiderBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {
    public static final class_2591<DwemerChestBlockEntity> DWEMER_CHEST_ENTITY  =
            class_2378.method_10230(class_7923.field_41181,
                    class_2960.method_60655("pelnemex", "dwemer_chest"),
                    class_2591.class_2592.method_20528(DwemerChestBlockEntity::new,
                            ModBlocks.DWEMER_CHEST).build());

    public static final class_2591<DwemerMetalPipeGearBlockEntity> DWARVEN_METAL_PIPE_GEAR  =
            class_2378.method_10230(class_7923.field_41181,
                    class_2960.method_60655("pelnemex", "dwemer_metal_pipe_gear"),
                    class_2591.class_2592.method_20528(DwemerMetalPipeGearBlockEntity::new,
                            ModBlocks.DWEMER_METAL_PIPE_GEAR).build());

    /**
     * The identifier path here is dwarven_spider_block, not the field's name, so any lookup by
     * identifier must use this path.
     */
    public static final class_2591<DwemerSpiderBlockEntity> DWEMER_SPIDER_BLOCK_ENTITY  =
            class_2378.method_10230(class_7923.field_41181,
                    class_2960.method_60655("pelnemex", "dwarven_spider_block"),
                    class_2591.class_2592.method_20528(DwemerSpiderBlockEntity::new,
                            ModBlocks.DWARVEN_SPIDER_BLOCK).build());

    /**
     * Calling this static method initializes the class first, so all three registrations above run
     * before the message is logged.
     */
    public static void registerModBlockEntities() {
        PelneMex.LOGGER.info("Registering BlockEntities for pelnemex");
    }
}
