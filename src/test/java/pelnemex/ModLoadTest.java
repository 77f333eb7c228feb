/*
 * Boots the mod once through StandInLauncher and checks the whole startup in one test. It confirms
 * that the main and client entrypoints ran in that order and counts each registry's pelnemex ids.
 * It also checks that creatures have default attributes, that entities and block entities have
 * renderers, and that the accessor mixins reached their targets. Any change that adds or removes
 * content must update the counts here.
 */
package pelnemex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.block.entity.ModBlockEntities;
import pelnemex.entity.ModEntities;
import pelnemex.mixin.accessor.DwarvenJigsawStructureAccessor;
import pelnemex.mixin.client.accessor.ItemRendererAccessor;
import pelnemex.particle.ModParticles;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.impl.StandInLauncher;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5135;
import net.minecraft.class_5434;
import net.minecraft.class_5616;
import net.minecraft.class_7923;
import net.minecraft.class_918;

class ModLoadTest {
    /**
     * Counts only identifiers whose namespace equals pelnemex, so vanilla entries in the same
     * registry leave the totals unchanged.
     */
    private static long ids(class_2378<?> registry) {
        return registry.method_10235().stream().filter(id -> id.method_12836().equals("pelnemex")).count();
    }

    @Test
    void loadingOnTheClientRegistersContentRenderersAndAppliesMixins() {
        StandInLauncher.load();
        // List equality is ordered, so the main entrypoint must run before the client one.
        assertEquals(List.of("main: pelnemex.PelneMex", "client: pelnemex.PelneMexClient"), StandInLauncher.calledEntrypoints());

        // These counts are exact; one more pelnemex entry in the first registry, for example,
        // turns 21 into 22 and fails this line.
        assertEquals(21, ids(class_7923.field_41178));
        assertEquals(5, ids(class_7923.field_41175));
        assertEquals(3, ids(class_7923.field_41181));
        assertEquals(6, ids(class_7923.field_41177));
        assertEquals(39, ids(class_7923.field_41172));
        assertEquals(ModParticles.STEAM_PARTICLE, class_7923.field_41180.method_10223(class_2960.method_60655("pelnemex", "steam_particle")));
        // Checks only that some entry exists under pelnemex:pelnemex in field_44687.
        assertNotNull(class_7923.field_44687.method_10223(class_2960.method_60655("pelnemex", "pelnemex")));
        for (var type : List.of(ModEntities.DWARVEN_SPHERE, ModEntities.DWARVEN_CENTURION, ModEntities.DWARVEN_SPIDER, ModEntities.DWARVEN_SPIDER_GUARDIAN)) {
            assertTrue(class_5135.method_26874(type), type + " has default attributes");
        }

        for (var type : List.of(ModEntities.STEAM_PROJECTILE, ModEntities.DWARVEN_ARROW, ModEntities.DWARVEN_SPHERE,
                ModEntities.DWARVEN_CENTURION, ModEntities.DWARVEN_SPIDER, ModEntities.DWARVEN_SPIDER_GUARDIAN)) {
            assertNotNull(EntityRendererRegistry.factoryFor(type), type + " has a renderer");
        }
        for (var type : List.of(ModBlockEntities.DWEMER_CHEST_ENTITY, ModBlockEntities.DWARVEN_METAL_PIPE_GEAR, ModBlockEntities.DWEMER_SPIDER_BLOCK_ENTITY)) {
            // Each type builds an instance at the origin with a null state through method_11032,
            // and the renderer lookup runs on that instance.
            assertNotNull(class_5616.rendererFor(type.method_11032(new class_2338(0, 0, 0), null)), type + " has a renderer");
        }

        assertTrue(DwarvenJigsawStructureAccessor.class.isAssignableFrom(class_5434.class));
        assertTrue(ItemRendererAccessor.class.isAssignableFrom(class_918.class));
        // This counts every applied mixin, not just the two accessors checked above.
        assertEquals(8, StandInLauncher.appliedMixins().size());
    }
}
