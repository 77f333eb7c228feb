/*
 * Connects the five static config classes to the shared config API. current, validate and apply
 * delegate to DwemerConfigSnapshot. save and reload move the static values to and from JSON files
 * in a pelnemex folder inside the Fabric config directory.
 */
package pelnemex.config;

import java.io.File;

import pelnemex.ModConfigRuntime;

import net.fabricmc.loader.api.FabricLoader;
import net.mebahelsapi.config.MebahelConfigHandler;
import net.mebahelsapi.config.ValidationResult;
import net.minecraft.server.MinecraftServer;

public final class DwemerConfigHandler implements MebahelConfigHandler<DwemerConfigSnapshot> {

    private final File configDir = FabricLoader.getInstance().getConfigDir()
            .resolve("pelnemex")
            .toFile();

    @Override
    public DwemerConfigSnapshot current() { return DwemerConfigSnapshot.current(); }

    @Override
    public ValidationResult validate(DwemerConfigSnapshot config) { return config.validate(); }

    @Override
    public void apply(DwemerConfigSnapshot config) { config.apply(); }

    public void save() {
        // Throws if the folder is missing and cannot be created. save writes the current static
        // fields, so a snapshot must be applied first for its values to reach disk.
        if (!configDir.exists() && !configDir.mkdirs()) throw new IllegalStateException("Cannot create config directory " + configDir);
        ModEntityHealthConfig.saveConfig(configDir);
        ModEntityArmorConfig.saveConfig(configDir);
        ModEntityDamageConfig.saveConfig(configDir);
        ModSummonedEntityStatsConfig.saveConfig(configDir);
        ModMultiplayerChest.saveConfig(configDir);
    }

    public void reload(MinecraftServer server) {
        ModEntityHealthConfig.loadConfig(configDir);
        ModEntityArmorConfig.loadConfig(configDir);
        ModEntityDamageConfig.loadConfig(configDir);
        ModSummonedEntityStatsConfig.loadConfig(configDir);
        ModMultiplayerChest.loadConfig(configDir);
        // Runs after all five loads, so the runtime refresh sees the newly read values.
        ModConfigRuntime.refresh(server);
    }
}
