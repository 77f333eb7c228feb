/*
 * Loads four creature health values as integers from a JSON file into public static fields. The
 * flow matches the other config loaders: create the directory, write the current values when the
 * file is missing, otherwise parse, reset any value that is null or outside 0 to 100000, copy into
 * the statics, and rewrite only after a reset. saveConfig passes the statics to ConfigData
 * explicitly.
 */
package pelnemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ModEntityHealthConfig {

	private static final String CONFIG_FILE_NAME = "entity_health_config.json";
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	private static final int MIN = 0;
	private static final int MAX = 100000;

	public static int dwemerSphereEntityHealth = 45;
	public static int dwemerCenturionEntityHealth = 112;
	public static int dwemerSpiderEntityHealth = 35;
	public static int dwemerSpiderGuardianEntityHealth = 35;

	private ModEntityHealthConfig() {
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
			// With boxed Integer fields, an explicit JSON null arrives as null, and invalid
			// rejects it. A missing key keeps ConfigData's literal default, for example 45 for the
			// sphere.
			ConfigData data = GSON.fromJson(reader, ConfigData.class);
			// An empty file yields literal defaults, so the statics become 45, 112, 35 and 35
			// whatever they held before. Nothing is marked changed, so the file is not rewritten.
			if (data == null) {
				data = new ConfigData();
			}

			boolean changed = false;
			if (invalid(data.dwemerSphereEntityHealth)) { data.dwemerSphereEntityHealth = 45; changed = true; }
			if (invalid(data.dwemerCenturionEntityHealth)) { data.dwemerCenturionEntityHealth = 112; changed = true; }
			if (invalid(data.dwemerSpiderEntityHealth)) { data.dwemerSpiderEntityHealth = 35; changed = true; }
			if (invalid(data.dwemerSpiderGuardianEntityHealth)) { data.dwemerSpiderGuardianEntityHealth = 35; changed = true; }

			// Unboxing cannot meet null here because each null was replaced above.
			dwemerSphereEntityHealth = data.dwemerSphereEntityHealth;
			dwemerCenturionEntityHealth = data.dwemerCenturionEntityHealth;
			dwemerSpiderEntityHealth = data.dwemerSpiderEntityHealth;
			dwemerSpiderGuardianEntityHealth = data.dwemerSpiderGuardianEntityHealth;

			if (changed) {
				saveConfig(configDir);
			}
		} catch (IOException | JsonParseException e) {
			System.err.println("Failed to load config file: " + e.getMessage());
		}
	}

	public static void saveConfig(File configDir) {
		try (FileWriter writer = new FileWriter(new File(configDir, CONFIG_FILE_NAME))) {
			GSON.toJson(new ConfigData(dwemerSphereEntityHealth, dwemerCenturionEntityHealth, dwemerSpiderEntityHealth, dwemerSpiderGuardianEntityHealth), writer);
		} catch (IOException e) {
			System.err.println("Failed to save config file: " + e.getMessage());
		}
	}

	/**
	 * Null is tested first so the comparisons never unbox it. Both -5 and 100001 are rejected; 0
	 * and 100000 pass.
	 */
	private static boolean invalid(Integer v) {
		return v == null || v < MIN || v > MAX;
	}

	private static class ConfigData {
		Integer dwemerSphereEntityHealth = 45;
		Integer dwemerCenturionEntityHealth = 112;
		Integer dwemerSpiderEntityHealth = 35;
		Integer dwemerSpiderGuardianEntityHealth = 35;

		ConfigData() {
		}

		ConfigData(int dwemerSphereEntityHealth, int dwemerCenturionEntityHealth, int dwemerSpiderEntityHealth, int dwemerSpiderGuardianEntityHealth) {
			this.dwemerSphereEntityHealth = dwemerSphereEntityHealth;
			this.dwemerCenturionEntityHealth = dwemerCenturionEntityHealth;
			this.dwemerSpiderEntityHealth = dwemerSpiderEntityHealth;
			this.dwemerSpiderGuardianEntityHealth = dwemerSpiderGuardianEntityHealth;
		}
	}
}
