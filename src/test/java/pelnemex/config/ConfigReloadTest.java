/*
 * Calls DwemerConfigHandler.reload on a running server after rewriting all five config files, and
 * checks the static config fields as well as creatures already loaded in two different worlds. The
 * first test changes the configured values for a spider guardian in the main world and a spider in
 * the other world. It then checks that each creature's current health keeps the same share of its
 * maximum. The second test writes files that are broken JSON or hold the wrong types, and checks
 * that the earlier values stay while the creature refresh still runs.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;

import net.minecraft.class_3218;
import net.minecraft.class_5134;

class ConfigReloadTest {
    @Test
    void reloadReadsTheFiveFilesAndRefreshesLoadedCreaturesInEveryWorld() throws Exception {
        Path dir = ConfigDir.fresh("config-reload");
        TestGame game = TestGame.start();
        class_3218 nether = null;
        // Picks the server world that is not the game's main one, which assumes the server has a
        // second world.
        for (class_3218 world : game.server.method_3738()) if (world != game.world) nether = world;
        DwemerSpiderGuardianEntity guardian = ModEntities.DWARVEN_SPIDER_GUARDIAN.method_5883(game.world);
        game.world.method_8649(guardian);
        DwemerSpiderEntity spider = ModEntities.DWARVEN_SPIDER.method_5883(nether);
        nether.method_8649(spider);
        // 7 of 35 is a share of 0.2; after the maximum rises to 50 the same share is 10, the last
        // value checked below.
        spider.method_6033(7); // a fifth of its 35

        ConfigDir.write(dir, "entity_health_config.json", "{\"dwemerSpiderGuardianEntityHealth\": 70, \"dwemerSpiderEntityHealth\": 50}");
        ConfigDir.write(dir, "entity_armor_config.json", "{\"dwemerSpiderGuardianEntityArmor\": 9}");
        ConfigDir.write(dir, "entity_damage_config.json", "{\"dwemerSpiderEntityMeleeDamage\": 7.5}");
        ConfigDir.write(dir, "summoned_entity_stats_config.json", "{\"summonLifetimeTicks\": 600}");
        ConfigDir.write(dir, "multiplayer_chest_config.json", "{\"turnOnMultiplayerDraugrChest\": true}");
        new DwemerConfigHandler().reload(game.server);

        assertEquals(600, ModSummonedEntityStatsConfig.summonLifetimeTicks);
        assertTrue(ModMultiplayerChest.turnOnMultiplayerDraugrChest);
        // The guardian's values come from the rewritten health and armor files, and its current
        // health of 70 follows from having started at full.
        ConfigStatsOnLoadTest.assertStats(guardian, 70, 9, 6, 70);
        ConfigStatsOnLoadTest.assertStats(spider, 50, 4, 7.5, 10);
    }

    @Test
    void filesThatAreNoValidJsonOrHoldTheWrongTypesKeepTheValuesAndTheReloadGoesOn() throws Exception {
        Path dir = ConfigDir.fresh("config-reload-broken");
        TestGame game = TestGame.start();
        DwemerSpiderEntity spider = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        game.world.method_8649(spider);
        // The spider's armor is pushed to -1 first, so only a refresh can bring it back to the
        // configured value checked at the end.
        spider.method_5996(class_5134.field_23724).method_6192(-1);
        int health = ModEntityHealthConfig.dwemerSpiderEntityHealth, lifetime = ModSummonedEntityStatsConfig.summonLifetimeTicks;
        float damage = ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage;
        boolean perPlayer = ModMultiplayerChest.turnOnMultiplayerDraugrChest;

        // Each file is broken in a different way: a wrong closing bracket, a string for a number,
        // a fraction for an integer, and an array in place of an object.
        ConfigDir.write(dir, "entity_health_config.json", "{\"dwemerSpiderEntityHealth\": 50]");
        ConfigDir.write(dir, "entity_armor_config.json", "{\"dwemerSpiderEntityArmor\": \"nine\"}");
        ConfigDir.write(dir, "entity_damage_config.json", "{\"dwemerSpiderEntityMeleeDamage\": \"high\"}");
        ConfigDir.write(dir, "summoned_entity_stats_config.json", "{\"summonLifetimeTicks\": 1.5}");
        ConfigDir.write(dir, "multiplayer_chest_config.json", "[true]");
        new DwemerConfigHandler().reload(game.server);

        assertEquals(health, ModEntityHealthConfig.dwemerSpiderEntityHealth);
        assertEquals(damage, ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage);
        assertEquals(lifetime, ModSummonedEntityStatsConfig.summonLifetimeTicks);
        assertEquals(perPlayer, ModMultiplayerChest.turnOnMultiplayerDraugrChest);
        // The refresh still ran: the spider's armor is the configured one again.
        assertEquals(ModEntityArmorConfig.dwemerSpiderEntityArmor, spider.method_5996(class_5134.field_23724).method_6201());
    }
}
