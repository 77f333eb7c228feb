/*
 * Exercises the server side of saving without a screen. send copies the current snapshot's
 * key/value strings, applies one edit, packs them as string properties of a JSON object and passes
 * them to MebahelServerConfigRegistry.receive. The test checks that mismatched key sets,
 * out-of-range values and unparsable values are refused with a message and applied nowhere. It
 * also checks that values at the limits are applied and written to their files.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonObject;

import pelnemex.PelneMex;
import pelnemex.TestGame;

import net.mebahelsapi.config.MebahelServerConfigRegistry;
import net.mebahelsapi.config.ValidationResult;

class ConfigSnapshotValidationTest {
    TestGame game;

    /** Sends the current config with one edit to the server registry, as a client's Save does. */
    ValidationResult send(Consumer<Map<String, String>> edit) {
        // Copied into a new map so the edit never touches the snapshot's own map. Each call starts
        // again from the config as it stands at that moment.
        Map<String, String> values = new HashMap<>(DwemerConfigSnapshot.current().values());
        edit.accept(values);
        JsonObject payload = new JsonObject();
        values.forEach(payload::addProperty);
        return MebahelServerConfigRegistry.receive(PelneMex.MOD_ID, payload, game.server);
    }

    void assertRefused(String message, String key, String value) {
        ValidationResult result = send(values -> values.put(key, value));
        // The key and value become the failure text, which names the row that failed.
        assertEquals(message, result.message(), key + " = " + value);
    }

    @Test
    void validationRefusesMismatchedKeysOutOfRangeAndUnparsableValues() throws Exception {
        Path dir = ConfigDir.fresh("config-validation");
        game = TestGame.start();
        String mismatch = "The configuration fields do not match the server configuration.";
        // A missing key and an extra key are both refused with the same message.
        assertEquals(mismatch, send(values -> values.remove("ModMultiplayerChest.turnOnMultiplayerDraugrChest")).message());
        assertEquals(mismatch, send(values -> values.put("ModEntityHealthConfig.extra", "1")).message());

        // Each row sits just past a limit that the accepted send below sits on. For example,
        // sphere armor 1025 is refused where 1024 passes, and lifetime 72001 is refused where
        // 72000 passes. NaN and Infinity parse as floats, so they get the range message, not the
        // number message.
        String[][] outOfRange = {
                {"ModEntityHealthConfig.dwemerSphereEntityHealth", "100001"},
                {"ModEntityArmorConfig.dwemerSphereEntityArmor", "1025"},
                {"ModEntityArmorConfig.dwemerSpiderEntityArmor", "-1"},
                {"ModEntityDamageConfig.dwemerSphereEntityMeleeDamage", "150"},
                {"ModEntityDamageConfig.dwemerSphereEntityMeleeDamage", "NaN"},
                {"ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage", "Infinity"},
                {"ModSummonedEntityStatsConfig.summonedSphereArmor", "1025"},
                {"ModSummonedEntityStatsConfig.summonedSphereBonusArrowDamage", "101"},
                {"ModSummonedEntityStatsConfig.summonLifetimeTicks", "0"},
                {"ModSummonedEntityStatsConfig.summonLifetimeTicks", "72001"}};
        for (String[] edit : outOfRange) assertRefused("Invalid value for " + edit[0] + ".", edit[0], edit[1]);
        String unparsable = "One or more configuration values are not valid numbers.";
        // A boolean and an integer refuse text of another kind: yes is not a boolean, and 1.5 is
        // not a whole tick count.
        assertRefused(unparsable, "ModMultiplayerChest.turnOnMultiplayerDraugrChest", "yes");
        assertRefused(unparsable, "ModSummonedEntityStatsConfig.summonLifetimeTicks", "1.5");
        // The refused sends applied nothing, so the lifetime keeps its default of 1200.
        assertEquals(1200, ModSummonedEntityStatsConfig.summonLifetimeTicks);

        // The bounds pass (a summon's health above the armor and damage caps too); the config is applied and saved.
        assertTrue(send(values -> {
            values.put("ModEntityArmorConfig.dwemerSphereEntityArmor", "1024");
            values.put("ModEntityDamageConfig.dwemerSphereEntityMeleeDamage", "100");
            values.put("ModSummonedEntityStatsConfig.summonedSpiderHealth", "100000");
            values.put("ModSummonedEntityStatsConfig.summonLifetimeTicks", "72000");
            values.put("ModMultiplayerChest.turnOnMultiplayerDraugrChest", "TRUE");
        }).valid());
        assertEquals(72000, ModSummonedEntityStatsConfig.summonLifetimeTicks);
        assertEquals(100000f, ModSummonedEntityStatsConfig.summonedSpiderHealth);
        assertTrue(ModMultiplayerChest.turnOnMultiplayerDraugrChest);
        assertEquals(1024, ConfigDir.read(dir, "entity_armor_config.json").get("dwemerSphereEntityArmor").getAsInt());
        assertEquals(100f, ConfigDir.read(dir, "entity_damage_config.json").get("dwemerSphereEntityMeleeDamage").getAsFloat());
        assertEquals(72000, ConfigDir.read(dir, "summoned_entity_stats_config.json").get("summonLifetimeTicks").getAsInt());
    }
}
