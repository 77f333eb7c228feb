/*
 * Loads the lifetime, health, armor and damage of summoned creatures from JSON into public static
 * fields, using the same load, validate, copy and rewrite-on-change flow as the other config
 * loaders. The lifetime is an int with its own range, and each float is checked against 0 and a
 * ceiling chosen per field. saveConfig writes a fresh ConfigData, whose initializers read the
 * statics, so it records whatever values are current when it is called.
 */
package pelnemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ModSummonedEntityStatsConfig {

	private static final String CONFIG_FILE_NAME = "summoned_entity_stats_config.json";
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public static int summonLifetimeTicks = 1200;

	public static float summonedSphereHealth = 45.0f;
	public static float summonedSphereArmor = 5.0f;
	public static float summonedSphereMeleeDamage = 8.0f;
	public static float summonedSphereBonusArrowDamage = 2.0f;

	public static float summonedSpiderHealth = 35.0f;
	public static float summonedSpiderArmor = 4.0f;
	public static float summonedSpiderMeleeDamage = 6.0f;

	private ModSummonedEntityStatsConfig() {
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
			// Keys missing from the file keep their current static values through ConfigData's
			// initializers. Present but invalid values get the literal defaults below. An empty
			// file gives null, which is replaced by those current values.
			ConfigData data = GSON.fromJson(reader, ConfigData.class);
			if (data == null) {
				data = new ConfigData();
			}

			boolean changed = false;

			// The accepted range is 1 to 72000 (20*60*60). Zero, negative and larger counts fall
			// back to 1200 (20*60), which equals the field's default.
			if (data.summonLifetimeTicks < 1 || data.summonLifetimeTicks > 20 * 60 * 60) {
				data.summonLifetimeTicks = 20 * 60;
				changed = true;
			}

			// Ceilings differ by kind: 100000 for health, 1024 for armor and 100 for damage. So an
			// armor of 2000 is reset to 5.0, while a health of 2000 is kept.
			if (invalid(data.summonedSphereHealth, 100_000.0f)) { data.summonedSphereHealth = 45.0f; changed = true; }
			if (invalid(data.summonedSphereArmor, 1024.0f)) { data.summonedSphereArmor = 5.0f; changed = true; }
			if (invalid(data.summonedSphereMeleeDamage, 100.0f)) { data.summonedSphereMeleeDamage = 8.0f; changed = true; }
			if (invalid(data.summonedSphereBonusArrowDamage, 100.0f)) { data.summonedSphereBonusArrowDamage = 2.0f; changed = true; }

			if (invalid(data.summonedSpiderHealth, 100_000.0f)) { data.summonedSpiderHealth = 35.0f; changed = true; }
			if (invalid(data.summonedSpiderArmor, 1024.0f)) { data.summonedSpiderArmor = 4.0f; changed = true; }
			if (invalid(data.summonedSpiderMeleeDamage, 100.0f)) { data.summonedSpiderMeleeDamage = 6.0f; changed = true; }

			// These assignments must come before the save below, since saveConfig serializes the
			// statics as they are at that moment.
			summonLifetimeTicks = data.summonLifetimeTicks;
			summonedSphereHealth = data.summonedSphereHealth;
			summonedSphereArmor = data.summonedSphereArmor;
			summonedSphereMeleeDamage = data.summonedSphereMeleeDamage;
			summonedSphereBonusArrowDamage = data.summonedSphereBonusArrowDamage;

			summonedSpiderHealth = data.summonedSpiderHealth;
			summonedSpiderArmor = data.summonedSpiderArmor;
			summonedSpiderMeleeDamage = data.summonedSpiderMeleeDamage;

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
	 * Both bounds are inclusive. NaN needs its own test because every comparison with it is false.
	 */
	private static boolean invalid(float v, float max) {
		return v < 0.0f || v > max || Float.isNaN(v) || Float.isInfinite(v);
	}

	private static class ConfigData {
		int summonLifetimeTicks = ModSummonedEntityStatsConfig.summonLifetimeTicks;

		float summonedSphereHealth = ModSummonedEntityStatsConfig.summonedSphereHealth;
		float summonedSphereArmor = ModSummonedEntityStatsConfig.summonedSphereArmor;
		float summonedSphereMeleeDamage = ModSummonedEntityStatsConfig.summonedSphereMeleeDamage;
		float summonedSphereBonusArrowDamage = ModSummonedEntityStatsConfig.summonedSphereBonusArrowDamage;

		float summonedSpiderHealth = ModSummonedEntityStatsConfig.summonedSpiderHealth;
		float summonedSpiderArmor = ModSummonedEntityStatsConfig.summonedSpiderArmor;
		float summonedSpiderMeleeDamage = ModSummonedEntityStatsConfig.summonedSpiderMeleeDamage;
	}
}
