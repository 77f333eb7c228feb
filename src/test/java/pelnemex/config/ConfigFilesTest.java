/*
 * Checks what mod start-up does with the config folder. Before the game starts, a fresh folder
 * gets a health file with one valid, one too large and one null value, plus a clean armor file.
 * Afterwards the static config fields and the files on disk are compared. ConfigDir.fresh must run
 * before TestGame.start, since it sets the folder the loader reads.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import pelnemex.TestGame;

class ConfigFilesTest {
    @Test
    void initializationReadsRepairsAndCreatesTheFiveFiles() throws Exception {
        Path dir = ConfigDir.fresh("config-files");
        ConfigDir.write(dir, "entity_health_config.json",
                "{\"dwemerSphereEntityHealth\": 60, \"dwemerCenturionEntityHealth\": 100001, \"dwemerSpiderEntityHealth\": null}");
        String armor = "{\"dwemerSphereEntityArmor\":7}";
        ConfigDir.write(dir, "entity_armor_config.json", armor);

        TestGame.start();

        // Valid values are kept, rejected ones go back to their defaults, and the file is rewritten.
        assertEquals(60, ModEntityHealthConfig.dwemerSphereEntityHealth);
        assertEquals(112, ModEntityHealthConfig.dwemerCenturionEntityHealth);
        assertEquals(35, ModEntityHealthConfig.dwemerSpiderEntityHealth);
        JsonObject health = ConfigDir.read(dir, "entity_health_config.json");
        assertEquals(60, health.get("dwemerSphereEntityHealth").getAsInt());
        assertEquals(112, health.get("dwemerCenturionEntityHealth").getAsInt());
        assertEquals(35, health.get("dwemerSpiderEntityHealth").getAsInt());
        // The guardian key was absent from the file and is present after the rewrite, so the
        // repair writes every key.
        assertEquals(35, health.get("dwemerSpiderGuardianEntityHealth").getAsInt());

        // A file with nothing to repair is read and left as it was.
        assertEquals(7, ModEntityArmorConfig.dwemerSphereEntityArmor);
        // The comparison is on the raw text, so the file must be left exactly as written.
        assertEquals(armor, Files.readString(dir.resolve("entity_armor_config.json")));

        // Missing files are written with the defaults.
        assertEquals(8.0f, ConfigDir.read(dir, "entity_damage_config.json").get("dwemerCenturionEntityDualAreaDamage").getAsFloat());
        assertEquals(1200, ConfigDir.read(dir, "summoned_entity_stats_config.json").get("summonLifetimeTicks").getAsInt());
        assertFalse(ConfigDir.read(dir, "multiplayer_chest_config.json").get("turnOnMultiplayerDraugrChest").getAsBoolean());
    }
}
