/*
 * Keeps four armor values for the mod's entities in public static fields and mirrors them to
 * entity_armor_config.json. loadConfig reads the file into a ConfigData holder and resets any
 * missing or out-of-range value to its default. It then copies the values into the static fields
 * and rewrites the file if anything was reset. saveConfig writes the static fields as they are.
 */
package pelnemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class ModEntityArmorConfig {
    private static final String CONFIG_FILE_NAME = "entity_armor_config.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Inclusive bounds for every armor value; snapshot validation uses the same 1024 ceiling for
     * this class.
     */
    private static final int MIN = 0;
    private static final int MAX = 1024;

    public static int dwemerSphereEntityArmor = 5;
    public static int dwemerCenturionEntityArmor = 8;
    public static int dwemerSpiderEntityArmor = 4;
    public static int dwemerSpiderGuardianEntityArmor = 4;

    private ModEntityArmorConfig() {}

    public static void loadConfig(File configDir) {
        if (!configDir.exists()) configDir.mkdirs();
        File configFile = new File(configDir, CONFIG_FILE_NAME);
        // When there is no file yet, the current static values (the defaults on a first run) are
        // written out and nothing is read.
        if (!configFile.exists()) {
            saveConfig(configDir);
            return;
        }
        try (FileReader reader = new FileReader(configFile)) {
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            // Gson returns null for an empty file, and that case falls back to all defaults.
            if (data == null) data = new ConfigData();
            boolean updated = false;
            if (invalid(data.dwemerSphereEntityArmor)) { data.dwemerSphereEntityArmor = 5; updated = true; }
            // For example, a stored centurion value of 2000 is above MAX, so it becomes 8 and the
            // file is rewritten below.
            if (invalid(data.dwemerCenturionEntityArmor)) { data.dwemerCenturionEntityArmor = 8; updated = true; }
            if (invalid(data.dwemerSpiderEntityArmor)) { data.dwemerSpiderEntityArmor = 4; updated = true; }
            if (invalid(data.dwemerSpiderGuardianEntityArmor)) { data.dwemerSpiderGuardianEntityArmor = 4; updated = true; }
            dwemerSphereEntityArmor = data.dwemerSphereEntityArmor;
            dwemerCenturionEntityArmor = data.dwemerCenturionEntityArmor;
            dwemerSpiderEntityArmor = data.dwemerSpiderEntityArmor;
            dwemerSpiderGuardianEntityArmor = data.dwemerSpiderGuardianEntityArmor;
            if (updated) saveConfig(configDir);
        } catch (IOException | JsonParseException e) {
            System.err.println("Failed to load config file: " + e.getMessage());
        }
    }

    public static void saveConfig(File configDir) {
        // The folder is not created here; loadConfig and DwemerConfigHandler.save create it before
        // this is called.
        try (FileWriter writer = new FileWriter(new File(configDir, CONFIG_FILE_NAME))) {
            GSON.toJson(new ConfigData(dwemerSphereEntityArmor, dwemerCenturionEntityArmor, dwemerSpiderEntityArmor, dwemerSpiderGuardianEntityArmor), writer);
        } catch (IOException e) {
            System.err.println("Failed to save config file: " + e.getMessage());
        }
    }

    private static boolean invalid(Integer value) {
        return value == null || value < MIN || value > MAX;
    }

    /**
     * The boxed fields have initial values, so a key missing from the JSON keeps its default, and
     * an explicit null is caught by invalid.
     */
    private static class ConfigData {
        Integer dwemerSphereEntityArmor = 5;
        Integer dwemerCenturionEntityArmor = 8;
        Integer dwemerSpiderEntityArmor = 4;
        Integer dwemerSpiderGuardianEntityArmor = 4;

        ConfigData() {}

        ConfigData(int sphere, int centurion, int spider, int guardian) {
            this.dwemerSphereEntityArmor = sphere;
            this.dwemerCenturionEntityArmor = centurion;
            this.dwemerSpiderEntityArmor = spider;
            this.dwemerSpiderGuardianEntityArmor = guardian;
        }
    }
}
