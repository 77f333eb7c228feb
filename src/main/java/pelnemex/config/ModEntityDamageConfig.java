/*
 * Loads nine creature damage values from a pretty-printed JSON file into public static fields and
 * writes them back. loadConfig creates the directory, and writes the current statics out when the
 * file is missing. Otherwise it parses into ConfigData, resets each value outside 0 to 100 (or
 * NaN) to a hard-coded default, copies everything into the statics, and rewrites the file only if
 * something was reset. saveConfig serializes whatever the statics hold at call time, because
 * ConfigData's initializers read them.
 */
package pelnemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ModEntityDamageConfig {

	private static final String CONFIG_FILE_NAME = "entity_damage_config.json";
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * Both bounds are inclusive, so 0.0 and 100.0 are kept.
	 */
	private static final float MIN = 0.0f;
	private static final float MAX = 100.0f;

	/**
	 * These are the values in use until loadConfig succeeds. The reset literals in loadConfig
	 * repeat them, so change both together.
	 */
	public static float dwemerSphereEntityMeleeDamage = 8.0f;
	public static float dwemerSphereEntityBonusArrowDamage = 2.0f;

	public static float dwemerCenturionEntityMeleeDamage = 9.0f;
	public static float dwemerCenturionEntitySteamDamage = 5.0f;
	public static float dwemerCenturionEntityAreaDamage = 4.0f;
	public static float dwemerCenturionEntityDualAreaDamage = 8.0f;

	public static float dwemerSpiderEntityMeleeDamage = 6.0f;

	public static float dwemerSpiderGuardianEntityMeleeDamage = 6.0f;
	public static float dwemerSpiderGuardianEntityJumpDamage = 10.0f;

	private ModEntityDamageConfig() {
	}

	public static void loadConfig(File configDir) {
		if (!configDir.exists()) {
			configDir.mkdirs();
		}

		File configFile = new File(configDir, CONFIG_FILE_NAME);
		if (!configFile.exists()) {
			saveConfig(configDir);
			return;
		}

		try (FileReader reader = new FileReader(configFile)) {
			// A key missing from the JSON keeps its ConfigData initializer, which is the current
			// static value. A key that is present but out of range gets the hard-coded default
			// below.
			ConfigData data = GSON.fromJson(reader, ConfigData.class);
			// An empty file makes fromJson return null. The new ConfigData then holds the current
			// statics, nothing is marked changed, and the empty file is left as it is.
			if (data == null) {
				data = new ConfigData();
			}

			boolean changed = false;

			// Example: a stored 150.0 fails the check, becomes 8.0 and sets changed, so the
			// corrected value is written back at the end.
			if (invalid(data.dwemerSphereEntityMeleeDamage)) { data.dwemerSphereEntityMeleeDamage = 8.0f; changed = true; }
			if (invalid(data.dwemerSphereEntityBonusArrowDamage)) { data.dwemerSphereEntityBonusArrowDamage = 2.0f; changed = true; }

			if (invalid(data.dwemerCenturionEntityMeleeDamage)) { data.dwemerCenturionEntityMeleeDamage = 9.0f; changed = true; }
			if (invalid(data.dwemerCenturionEntitySteamDamage)) { data.dwemerCenturionEntitySteamDamage = 5.0f; changed = true; }
			if (invalid(data.dwemerCenturionEntityAreaDamage)) { data.dwemerCenturionEntityAreaDamage = 4.0f; changed = true; }
			if (invalid(data.dwemerCenturionEntityDualAreaDamage)) { data.dwemerCenturionEntityDualAreaDamage = 8.0f; changed = true; }

			if (invalid(data.dwemerSpiderEntityMeleeDamage)) { data.dwemerSpiderEntityMeleeDamage = 6.0f; changed = true; }

			if (invalid(data.dwemerSpiderGuardianEntityMeleeDamage)) { data.dwemerSpiderGuardianEntityMeleeDamage = 6.0f; changed = true; }
			if (invalid(data.dwemerSpiderGuardianEntityJumpDamage)) { data.dwemerSpiderGuardianEntityJumpDamage = 10.0f; changed = true; }

			// The statics are assigned before the save below because saveConfig reads them; saving
			// first would write the old values.
			dwemerSphereEntityMeleeDamage = data.dwemerSphereEntityMeleeDamage;
			dwemerSphereEntityBonusArrowDamage = data.dwemerSphereEntityBonusArrowDamage;

			dwemerCenturionEntityMeleeDamage = data.dwemerCenturionEntityMeleeDamage;
			dwemerCenturionEntitySteamDamage = data.dwemerCenturionEntitySteamDamage;
			dwemerCenturionEntityAreaDamage = data.dwemerCenturionEntityAreaDamage;
			dwemerCenturionEntityDualAreaDamage = data.dwemerCenturionEntityDualAreaDamage;

			dwemerSpiderEntityMeleeDamage = data.dwemerSpiderEntityMeleeDamage;

			dwemerSpiderGuardianEntityMeleeDamage = data.dwemerSpiderGuardianEntityMeleeDamage;
			dwemerSpiderGuardianEntityJumpDamage = data.dwemerSpiderGuardianEntityJumpDamage;

			if (changed) {
				saveConfig(configDir);
			}
		} catch (IOException | JsonParseException | NumberFormatException e) {
			System.err.println("Failed to load config file: " + e.getMessage());
		}
	}

	public static void saveConfig(File configDir) {
		try (FileWriter writer = new FileWriter(new File(configDir, CONFIG_FILE_NAME))) {
			GSON.toJson(new ConfigData(), writer);
		} catch (IOException e) {
			System.err.println("Failed to save config file: " + e.getMessage());
		}
	}

	/**
	 * NaN fails every comparison, so it needs its own test.
	 */
	private static boolean invalid(float v) {
		return v < MIN || v > MAX || Float.isNaN(v) || Float.isInfinite(v);
	}

	/**
	 * Field names are the JSON keys, so renaming a field leaves that key in existing files unread.
	 */
	private static class ConfigData {
		float dwemerSphereEntityMeleeDamage = ModEntityDamageConfig.dwemerSphereEntityMeleeDamage;
		float dwemerSphereEntityBonusArrowDamage = ModEntityDamageConfig.dwemerSphereEntityBonusArrowDamage;

		float dwemerCenturionEntityMeleeDamage = ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage;
		float dwemerCenturionEntitySteamDamage = ModEntityDamageConfig.dwemerCenturionEntitySteamDamage;
		float dwemerCenturionEntityAreaDamage = ModEntityDamageConfig.dwemerCenturionEntityAreaDamage;
		float dwemerCenturionEntityDualAreaDamage = ModEntityDamageConfig.dwemerCenturionEntityDualAreaDamage;

		float dwemerSpiderEntityMeleeDamage = ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage;

		float dwemerSpiderGuardianEntityMeleeDamage = ModEntityDamageConfig.dwemerSpiderGuardianEntityMeleeDamage;
		float dwemerSpiderGuardianEntityJumpDamage = ModEntityDamageConfig.dwemerSpiderGuardianEntityJumpDamage;
	}
}
