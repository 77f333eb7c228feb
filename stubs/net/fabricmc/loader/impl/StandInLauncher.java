// Stand-in for Fabric Loader's game launch (Knot plus the entrypoint calls): makes Mixin apply every mixin of
// this side by loading their target classes, then calls the "main" entrypoints of every fabric.mod.json on
// the class path and, on the client side, the "client" ones. main() prints what was loaded and ends.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;

public final class StandInLauncher {
    private static final ClassLoader LOADER = ClassLoader.getSystemClassLoader();
    private static final List<String> called = new ArrayList<>();
    private static boolean loaded;

    private StandInLauncher() {
    }

    /** Applies the mixins and calls the entrypoints, once. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (StandInAgent.transformer == null) {
            throw new IllegalStateException("Start the JVM with -javaagent:<pelnemex-1.0.0-agent.jar>");
        }
        try {
            // Any transformation makes Mixin select this side's mixins, so the configs know their targets.
            String self = StandInLauncher.class.getName();
            try (InputStream in = LOADER.getResourceAsStream(self.replace('.', '/') + ".class")) {
                StandInAgent.transformer.transformClassBytes(self, self, in.readAllBytes());
            }
            // Every target is loaded here up front, unlike Fabric Loader, where Knot applies a
            // mixin only when the game first loads its target class.
            for (IMixinConfig config : StandInAgent.configs) {
                for (String target : config.getTargets()) {
                    Class.forName(target, false, LOADER); // defines the class, so the agent transforms it
                }
            }
            if (!StandInAgent.failures.isEmpty()) {
                throw new IllegalStateException("Mixins failed to apply: " + StandInAgent.failures);
            }
            List<JsonObject> mods = StandInAgent.mods();
            for (String entrypoint : entrypoints(mods, "main")) {
                ((ModInitializer) instantiate(entrypoint)).onInitialize();
                called.add("main: " + entrypoint);
            }
            if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
                for (String entrypoint : entrypoints(mods, "client")) {
                    ((ClientModInitializer) instantiate(entrypoint)).onInitializeClient();
                    called.add("client: " + entrypoint);
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entrypoints called so far, in order, as "main: class" or "client: class". */
    public static synchronized List<String> calledEntrypoints() {
        return List.copyOf(called);
    }

    /** The mixins Mixin applied so far, sorted, as "mixinClass -> targetClass". */
    public static List<String> appliedMixins() {
        return List.copyOf(StandInMixinService.applied);
    }

    private static List<String> entrypoints(List<JsonObject> mods, String kind) {
        List<String> classes = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            if (entrypoints != null && entrypoints.has(kind)) {
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) { // "class" or {"value": "class"}
                    // An object entry's "adapter" is ignored here, unlike Fabric Loader, which
                    // creates the entrypoint through the named language adapter.
                    classes.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
                }
            }
        }
        return classes;
    }

    private static Object instantiate(String className) throws ReflectiveOperationException {
        // Only classes with a no-argument constructor work here; Fabric's default adapter also
        // accepts "Class::field" and "Class::method" entries.
        return Class.forName(className, true, LOADER).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) {
        PrintStream out = System.out;
        try {
            load();
            out.println("Side: " + FabricLoader.getInstance().getEnvironmentType());
            out.println("Entrypoints called (" + called.size() + "):");
            called.forEach(entrypoint -> out.println("  " + entrypoint));
            List<String> mixins = appliedMixins();
            out.println("Mixins applied (" + mixins.size() + "):");
            mixins.forEach(mixin -> out.println("  " + mixin));
            printRegistered(out);
        } catch (Throwable t) {
            t.printStackTrace();
            System.out.flush();
            System.err.flush();
            System.exit(1);
        }
        System.out.flush();
        System.err.flush();
        System.exit(0); // the mod may leave threads running
    }

    /** The pelnemex ids of each registry held by the public static fields of net.minecraft.class_7923. */
    private static void printRegistered(PrintStream out) throws ReflectiveOperationException {
        Class<?> registries;
        try {
            registries = Class.forName("net.minecraft.class_7923", true, LOADER);
        } catch (ClassNotFoundException e) {
            out.println("Registered: no registries (net.minecraft.class_7923 is absent)");
            return;
        }
        out.println("Registered in namespace pelnemex:");
        for (Field field : registries.getFields()) {
            Object registry = Modifier.isStatic(field.getModifiers()) ? field.get(null) : null;
            if (registry == null) {
                continue;
            }
            Method ids;
            try {
                ids = registry.getClass().getMethod("method_10235");
            } catch (NoSuchMethodException e) {
                continue; // not a registry
            }
            ids.setAccessible(true); // the registry's class itself may be non-public
            List<String> own = ((Set<?>) ids.invoke(registry)).stream().map(String::valueOf)
                    .filter(id -> id.startsWith("pelnemex:")).sorted().toList();
            out.println("  " + field.getName() + " (" + own.size() + "): " + String.join(", ", own));
        }
    }
}
