// Stand-in for the mebahelsapi library's client MebahelConfigRegistry: per mod id, the config
// screen factory and the codec its edits are sent with.
package net.mebahelsapi.client.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.mojang.serialization.Codec;

import net.minecraft.class_310;
import net.minecraft.class_437;

public final class MebahelConfigRegistry {
    private record Entry(Function<class_437, ? extends MebahelConfigScreen<?>> factory, Codec<?> codec) {}

    private static final Map<String, Entry> ENTRIES = new ConcurrentHashMap<>();

    private MebahelConfigRegistry() {}

    public static <T> void register(String modId, Function<class_437, ? extends MebahelConfigScreen<T>> factory, Codec<T> codec) {
        ENTRIES.put(modId, new Entry(factory, codec)); // a later registration replaces an earlier one
    }

    @SuppressWarnings("unchecked")
    public static <T> Codec<T> codec(String modId) {
        Entry entry = ENTRIES.get(modId);
        return entry == null ? null : (Codec<T>) entry.codec();
    }

    /** Builds the mod's config screen and shows it (which initialises it). */
    public static MebahelConfigScreen<?> open(String modId, class_437 parent) {
        Entry entry = ENTRIES.get(modId);
        if (entry == null) throw new IllegalArgumentException("No config screen registered for " + modId);
        MebahelConfigScreen<?> screen = entry.factory().apply(parent);
        class_310.method_1551().method_1507(screen);
        return screen;
    }
}
