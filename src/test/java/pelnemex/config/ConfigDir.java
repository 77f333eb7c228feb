package pelnemex.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** A fresh config folder under target/ (Surefire's working directory) for one test class, set before the mod loads. */
final class ConfigDir {
    private ConfigDir() {}

    /** Empties target/name, makes it the loader's config dir and returns its pelnemex subfolder. */
    static Path fresh(String name) throws IOException {
        Path root = Path.of(name).toAbsolutePath();
        // Deepest paths come first, so each folder is already empty when it is deleted; failed
        // deletes are ignored.
        if (Files.exists(root)) try (Stream<Path> old = Files.walk(root)) { old.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete); }
        // Each call moves the property, so later tests in the same JVM read from the folder set
        // last.
        System.setProperty("fabric.configDir", root.toString());
        return Files.createDirectories(root.resolve("pelnemex"));
    }

    static void write(Path dir, String file, String json) throws IOException { Files.writeString(dir.resolve(file), json); }

    /**
     * Throws if the file holds no JSON object.
     */
    static JsonObject read(Path dir, String file) throws IOException { return JsonParser.parseString(Files.readString(dir.resolve(file))).getAsJsonObject(); }
}
