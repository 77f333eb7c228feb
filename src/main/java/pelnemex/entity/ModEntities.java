/*
 * Creates and registers one static entity-type constant for each of the four Dwemer creatures and
 * two projectiles, all through the shared registerEntity helper. Each constant starts from
 * method_5903 with a constructor reference and a class_1311 constant, then gets method_17687 with
 * two floats. registerEntity builds that with its id and registers the result under the pelnemex
 * namespace.
 */
package pelnemex.entity;

import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;
import pelnemex.entity.projectile.DwarvenArrowEntity;
import pelnemex.entity.projectile.SteamProjectileEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Each constant below is registered when this class is first loaded. Every id must be unique
 * within the "pelnemex" namespace, and the same id string is passed to both the
 * identifier and the builder.
 */
public class ModEntities {
    /**
     * The two projectile types, this one and STEAM_PROJECTILE, pass class_1311.field_17715; the
     * four Dwemer creature types pass field_6302.
     */
    public static final class_1299<DwarvenArrowEntity> DWARVEN_ARROW = registerEntity("dwarven_arrow",
            class_1299.class_1300.<DwarvenArrowEntity>method_5903(DwarvenArrowEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f));
    public static final class_1299<DwemerSphereEntity> DWARVEN_SPHERE = registerEntity("dwarven_sphere",
            class_1299.class_1300.<DwemerSphereEntity>method_5903(DwemerSphereEntity::new, class_1311.field_6302)
                    .method_17687(0.75f, 1.99f));
    public static final class_1299<DwemerCenturionEntity> DWARVEN_CENTURION = registerEntity("dwarven_centurion",
            class_1299.class_1300.<DwemerCenturionEntity>method_5903(DwemerCenturionEntity::new, class_1311.field_6302)
                    .method_17687(1.75f, 3.99f));
    public static final class_1299<DwemerSpiderGuardianEntity> DWARVEN_SPIDER_GUARDIAN = registerEntity("dwarven_spider_guardian",
            class_1299.class_1300.<DwemerSpiderGuardianEntity>method_5903(DwemerSpiderGuardianEntity::new, class_1311.field_6302)
                    .method_17687(0.99f, 1.25f));
    public static final class_1299<DwemerSpiderEntity> DWARVEN_SPIDER = registerEntity("dwarven_spider",
            class_1299.class_1300.<DwemerSpiderEntity>method_5903(DwemerSpiderEntity::new, class_1311.field_6302)
                    .method_17687(0.8f, 1.0f));
    public static final class_1299<SteamProjectileEntity> STEAM_PROJECTILE = registerEntity("steam_projectile",
            class_1299.class_1300.<SteamProjectileEntity>method_5903(SteamProjectileEntity::new, class_1311.field_17715)
                    .method_17687(1f, 1f));

    /**
     * Generic over T so each constant keeps its own entity class; the builder handed in must not
     * be built yet, because method_5905 is called on it here with the same id.
     */
    private static <T extends class_1297> class_1299<T> registerEntity(
            String id, class_1299.class_1300<T> builder
    ) {
        class_2960 identifier = class_2960.method_60655("pelnemex", id);

        // Registration happens inside static field initialisers, so it runs in declaration order,
        // DWARVEN_ARROW first and STEAM_PROJECTILE last. Each field holds whatever method_10230
        // returns.
        return class_2378.method_10230(class_7923.field_41177, identifier,
                builder.method_5905(id));
    }
}
