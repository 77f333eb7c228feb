/*
 * Checks that a centurion and a summoned sphere take their maximum health, armor and attack damage
 * from the config at the moment they enter the server world, not from the defaults registered at
 * start, while a player keeps its own values. assertStats reads the base value of each of the
 * three attributes and the current health.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerSphereEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_5134;

class ConfigStatsOnLoadTest {
    static void assertStats(class_1309 entity, double maxHealth, double armor, double damage, float health) {
        assertEquals(maxHealth, entity.method_5996(class_5134.field_23716).method_6201());
        assertEquals(armor, entity.method_5996(class_5134.field_23724).method_6201());
        assertEquals(damage, entity.method_5996(class_5134.field_23721).method_6201(), 1e-6);
        assertEquals(health, entity.method_6032(), 1e-4);
    }

    @Test
    void creaturesAddedToAServerWorldTakeTheirStatsFromTheConfig() throws Exception {
        Path dir = ConfigDir.fresh("config-load");
        // Written before TestGame.start, so the summon stats below come from this file and not
        // from the defaults.
        ConfigDir.write(dir, "summoned_entity_stats_config.json",
                "{\"summonedSphereHealth\": 60, \"summonedSphereArmor\": 7, \"summonedSphereMeleeDamage\": 11.5}");
        TestGame game = TestGame.start();
        class_1657 player = game.player(0, 64, 0);

        // The config changes after the default attributes were registered (as the config screen does).
        ModEntityHealthConfig.dwemerCenturionEntityHealth = 224;
        ModEntityArmorConfig.dwemerCenturionEntityArmor = 10;
        ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage = 12.5f;
        DwemerCenturionEntity wild = ModEntities.DWARVEN_CENTURION.method_5883(game.world);
        wild.method_6033(28); // a quarter of its 112
        game.world.method_8649(wild);
        // Health keeps its fraction when the maximum changes on entry: 28 of 112 is a quarter, and
        // a quarter of 224 is 56.
        assertStats(wild, 224, 10, 12.5, 56);

        DwemerSphereEntity summoned = ModEntities.DWARVEN_SPHERE.method_5883(game.world);
        // With summon data set before the entity is added, it uses the summoned stats and starts
        // at its full 60.
        summoned.setSummonData(player.method_5667(), 1200);
        game.world.method_8649(summoned);
        assertStats(summoned, 60, 7, 11.5, 60);

        // Other entities keep their own stats.
        assertStats(player, 20, 0, 1, 20);
    }
}
