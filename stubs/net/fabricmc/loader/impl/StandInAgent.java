// Stand-in for Fabric Loader's Knot launcher (its Mixin bootstrap and class transformation), as a java agent:
// boots sponge-mixin and MixinExtras with the stand-in service, adds the mixin configs named by every
// fabric.mod.json on the class path, and hands each class that loads to the mixin transformer.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.extensibility.IMixinConfig;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "com/llamalad7/", "org/objectweb/", "com/google/", "org/slf4j/", "net/fabricmc/loader/"};
    static volatile IMixinTransformer transformer;
    static final List<String> failures = Collections.synchronizedList(new ArrayList<>());
    /** The configs added; Mixin's own list (Mixins.getConfigs()) drops them once it has selected them. */
    static final List<IMixinConfig> configs = new ArrayList<>();

    private StandInAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        transformer = ((StandInMixinService) MixinService.getService()).createTransformer(); // MixinExtras needs it
        MixinExtrasBootstrap.init();
        String side = FabricLoader.getInstance().getEnvironmentType().name().toLowerCase(Locale.ROOT);
        for (JsonObject mod : mods()) {
            for (JsonElement entry : mod.has("mixins") ? mod.getAsJsonArray("mixins") : new JsonArray()) {
                // An entry is "name.json" or {"config": "name.json", "environment": "client" | "server" | "*"}.
                JsonObject object = entry.isJsonObject() ? entry.getAsJsonObject() : null;
                String environment = object != null && object.has("environment") ? object.get("environment").getAsString() : "*";
                if (environment.equals("*") || environment.equals(side)) {
                    Mixins.addConfiguration(object != null ? object.get("config").getAsString() : entry.getAsString());
                }
            }
        }
        Mixins.getConfigs().forEach(config -> configs.add(config.getConfig()));
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || loader == ClassLoader.getPlatformClassLoader() || name == null || redefined != null) {
                    return null;
                }
                for (String prefix : SKIPPED) {
                    if (name.startsWith(prefix)) {
                        return null;
                    }
                }
                try {
                    return transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes);
                } catch (Throwable t) { // the JVM would silently load the class untransformed
                    System.err.println("Mixin transformation of " + name + " failed:");
                    t.printStackTrace();
                    failures.add(name.replace('/', '.') + ": " + t);
                    return null;
                }
            }
        });
    }

    /** Every fabric.mod.json on the class path. */
    static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }
}
