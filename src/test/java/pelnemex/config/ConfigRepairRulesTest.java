/*
 * Pins down the repair rules of each config class by starting the game on files whose values sit
 * on or just past their limits, then reading the static fields and the rewritten files. Integers
 * must lie in 0 to 1024, and floats must be finite and lie in 0 to 100. The summon stats have
 * their own caps, and the summon lifetime has its own range. Null, out-of-range and non-finite
 * values fall back to each field's default. The last checks reload single files directly through
 * loadConfig on the same folder.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;

class ConfigRepairRulesTest {
    @Test
    void eachClassRepairsWhatItsRulesReject() throws Exception {
        Path dir = ConfigDir.fresh("config-rules");
        ConfigDir.write(dir, "entity_armor_config.json", "{\"dwemerSphereEntityArmor\": -1, \"dwemerCenturionEntityArmor\": 1024,"
                + " \"dwemerSpiderEntityArmor\": 1025, \"dwemerSpiderGuardianEntityArmor\": null}");
        // -0.5 and 100.5 lie just outside 0 to 100 and are repaired, while 100.0 and 0 sit on the
        // bounds and are kept.
        ConfigDir.write(dir, "entity_damage_config.json", "{\"dwemerSphereEntityMeleeDamage\": NaN, \"dwemerSphereEntityBonusArrowDamage\": Infinity,"
                + " \"dwemerCenturionEntityMeleeDamage\": -0.5, \"dwemerCenturionEntitySteamDamage\": 100.0,"
                + " \"dwemerCenturionEntityAreaDamage\": 100.5, \"dwemerSpiderEntityMeleeDamage\": 0}");
        // 50000 is within the health cap of 100000, though far over the armor cap; 1025 and 101
        // are one past the armor and damage caps.
        ConfigDir.write(dir, "summoned_entity_stats_config.json", "{\"summonLifetimeTicks\": 0, \"summonedSphereHealth\": 50000,"
                + " \"summonedSphereArmor\": 1025, \"summonedSphereMeleeDamage\": 101, \"summonedSpiderArmor\": 1024}");
        ConfigDir.write(dir, "multiplayer_chest_config.json", "{\"turnOnMultiplayerDraugrChest\": null}");

        TestGame.start();

        // Integers: null and both sides of 0..1024 are repaired, the bound itself is kept.
        assertEquals(5, ModEntityArmorConfig.dwemerSphereEntityArmor);
        assertEquals(1024, ModEntityArmorConfig.dwemerCenturionEntityArmor);
        assertEquals(4, ModEntityArmorConfig.dwemerSpiderEntityArmor);
        assertEquals(4, ModEntityArmorConfig.dwemerSpiderGuardianEntityArmor);
        assertEquals(4, ConfigDir.read(dir, "entity_armor_config.json").get("dwemerSpiderGuardianEntityArmor").getAsInt());

        // Floats: NaN, infinite and out of 0..100 are repaired, the bounds are kept.
        assertEquals(8.0f, ModEntityDamageConfig.dwemerSphereEntityMeleeDamage);
        assertEquals(2.0f, ModEntityDamageConfig.dwemerSphereEntityBonusArrowDamage);
        assertEquals(9.0f, ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage);
        assertEquals(100.0f, ModEntityDamageConfig.dwemerCenturionEntitySteamDamage);
        assertEquals(4.0f, ModEntityDamageConfig.dwemerCenturionEntityAreaDamage);
        assertEquals(0.0f, ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage);
        assertEquals(8.0f, ConfigDir.read(dir, "entity_damage_config.json").get("dwemerSphereEntityMeleeDamage").getAsFloat());

        // Summon stats: each float has its own cap (health 100000, armor 1024, damage 100).
        assertEquals(50000.0f, ModSummonedEntityStatsConfig.summonedSphereHealth);
        assertEquals(5.0f, ModSummonedEntityStatsConfig.summonedSphereArmor);
        assertEquals(8.0f, ModSummonedEntityStatsConfig.summonedSphereMeleeDamage);
        assertEquals(1024.0f, ModSummonedEntityStatsConfig.summonedSpiderArmor);

        // The lifetime runs from 1 to 72000 ticks.
        assertEquals(1200, ModSummonedEntityStatsConfig.summonLifetimeTicks);
        // Each value is written and loaded on its own: 1 and 72000 are the ends of the range and
        // are kept, and 72001 is one past and resets to 1200.
        for (int ticks : new int[] {1, 72000, 72001}) {
            ConfigDir.write(dir, "summoned_entity_stats_config.json", "{\"summonLifetimeTicks\": " + ticks + "}");
            ModSummonedEntityStatsConfig.loadConfig(dir.toFile());
            assertEquals(ticks == 72001 ? 1200 : ticks, ModSummonedEntityStatsConfig.summonLifetimeTicks);
        }
        // The last value written was 72001, so the file now holds the repaired 1200.
        assertEquals(1200, ConfigDir.read(dir, "summoned_entity_stats_config.json").get("summonLifetimeTicks").getAsInt());

        // Booleans: null goes back to false in the file, true is kept.
        assertFalse(ConfigDir.read(dir, "multiplayer_chest_config.json").get("turnOnMultiplayerDraugrChest").getAsBoolean());
        ConfigDir.write(dir, "multiplayer_chest_config.json", "{\"turnOnMultiplayerDraugrChest\": true}");
        // Loading a file that holds true keeps it, so only the null was repaired.
        ModMultiplayerChest.loadConfig(dir.toFile());
        assertTrue(ModMultiplayerChest.turnOnMultiplayerDraugrChest);
    }
}
