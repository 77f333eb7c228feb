// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader: the side and the config directory,
// taken from the system properties fabric.side (client|server, default client) and fabric.configDir
// (default ./config).
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath();
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public EnvType getEnvironmentType() {
        // Reread on each call; Fabric Loader fixes the side at launch.
        String side = System.getProperty("fabric.side", "client");
        return switch (side.toLowerCase(java.util.Locale.ROOT)) {
            case "client" -> EnvType.CLIENT;
            case "server" -> EnvType.SERVER;
            default -> throw new IllegalStateException("fabric.side must be client or server, not " + side);
        };
    }
}
