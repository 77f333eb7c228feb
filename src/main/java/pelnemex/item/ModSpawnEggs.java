package pelnemex.item;

import pelnemex.PelneMex;
import pelnemex.entity.ModEntities;

import net.minecraft.class_1792;
import net.minecraft.class_1826;

/**
 * Spawn eggs of the four Dwemer creatures, registered when the class is first loaded, in the order
 * the mod's tab lists them.
 */
public class ModSpawnEggs {
    /**
     * Egg colors are 0xRRGGBB, primary then secondary. Reading ModEntities here loads that class
     * first if it is not loaded yet, and field order sets registration order.
     */
    public static final class_1792 DWARVEN_SPIDER_SPAWN_EGG = ModItems.registerItem("dwarven_spider_spawn_egg",
            new class_1826(ModEntities.DWARVEN_SPIDER, 0x8C6A3C, 0x3B2A17, new class_1792.class_1793()));
    public static final class_1792 DWARVEN_SPIDER_GUARDIAN_SPAWN_EGG = ModItems.registerItem("dwarven_spider_guardian_spawn_egg",
            new class_1826(ModEntities.DWARVEN_SPIDER_GUARDIAN, 0x9E7B45, 0x4A3520, new class_1792.class_1793()));
    public static final class_1792 DWARVEN_SPHERE_SPAWN_EGG = ModItems.registerItem("dwarven_sphere_spawn_egg",
            new class_1826(ModEntities.DWARVEN_SPHERE, 0xB08D57, 0x5C4426, new class_1792.class_1793()));
    public static final class_1792 DWARVEN_CENTURION_SPAWN_EGG = ModItems.registerItem("dwarven_centurion_spawn_egg",
            new class_1826(ModEntities.DWARVEN_CENTURION, 0xC29B5F, 0x6B4E2B, new class_1792.class_1793()));

    /**
     * Only logs; calling it loads the class and so runs the registrations above.
     */
    public static void registerModItems() {
        PelneMex.LOGGER.info("Registering spawn eggs for pelnemex.");
    }
}
