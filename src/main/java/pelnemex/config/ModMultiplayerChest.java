package pelnemex.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Whether each player gets contents of their own in a Dwemer chest, stored in
 * multiplayer_chest_config.json; a null value goes back to false and the file is rewritten, a
 * missing one is read as false and the file is left as it is.
 */
public final class ModMultiplayerChest {
    private static final String CONFIG_FILE_NAME = "multiplayer_chest_config.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Read by the chest code. loadConfig replaces it only after a successful read.
     */
    public static boolean turnOnMultiplayerDraugrChest = false;

    private ModMultiplayerChest() {}

    public static void loadConfig(File configDir) {
        if (!configDir.exists()) configDir.mkdirs();
        File configFile = new File(configDir, CONFIG_FILE_NAME);
        // A missing file is created from the current value, false unless set earlier, and nothing
        // is read.
        if (!configFile.exists()) {
            saveConfig(configDir);
            return;
        }
        try (FileReader reader = new FileReader(configFile)) {
            // Gson returns null for an empty file. It then falls back to the defaults and the file
            // is not rewritten, since the default is not null.
            ConfigData data = GSON.fromJson(reader, ConfigData.class);
            if (data == null) data = new ConfigData();
            boolean updated = false;
            // Boxed, so a null in the file is caught here instead of becoming false.
            if (data.turnOnMultiplayerDraugrChest == null) { data.turnOnMultiplayerDraugrChest = false; updated = true; }
            turnOnMultiplayerDraugrChest = data.turnOnMultiplayerDraugrChest;
            if (updated) saveConfig(configDir);
        } catch (IOException | JsonParseException e) {
            System.err.println("Failed to load config file: " + e.getMessage());
        }
    }

    public static void saveConfig(File configDir) {
        try (FileWriter writer = new FileWriter(new File(configDir, CONFIG_FILE_NAME))) {
            GSON.toJson(new ConfigData(turnOnMultiplayerDraugrChest), writer);
        } catch (IOException e) {
            System.err.println("Failed to save config file: " + e.getMessage());
        }
    }

    /**
     * Field names are the JSON keys. Renaming one makes existing files' values read as missing,
     * which means false.
     */
    private static class ConfigData {
        Boolean turnOnMultiplayerDraugrChest = false;

        ConfigData() {}

        ConfigData(boolean turnOnMultiplayerDraugrChest) {
            this.turnOnMultiplayerDraugrChest = turnOnMultiplayerDraugrChest;
        }
    }
}
