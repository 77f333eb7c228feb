// Stand-in for the mebahelsapi library's MebahelServerConfigRegistry: the server side of config
// editing; a payload sent in-process is decoded, validated, applied, saved and reloaded.
package net.mebahelsapi.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.server.MinecraftServer;

public final class MebahelServerConfigRegistry {
    private record Entry<T>(Codec<T> codec, MebahelConfigHandler<T> handler) {
        ValidationResult receive(JsonElement payload, MinecraftServer server) {
            DataResult<T> decoded = codec.parse(JsonOps.INSTANCE, payload);
            if (decoded.isError()) return ValidationResult.error(decoded.message());
            T config = decoded.getOrThrow();
            ValidationResult validation = handler.validate(config);
            if (validation == null || !validation.valid()) return validation != null ? validation : ValidationResult.error("Validation gave no result");
            try {
                handler.apply(config);
                handler.save();
                handler.reload(server);
            } catch (RuntimeException exception) {
                // The server reports a failure back instead of letting it escape the "network".
                return ValidationResult.error(String.valueOf(exception.getMessage()));
            }
            return ValidationResult.success();
        }
    }

    private static final Map<String, Entry<?>> ENTRIES = new ConcurrentHashMap<>();

    private MebahelServerConfigRegistry() {}

    public static <T> void register(String modId, Codec<T> codec, MebahelConfigHandler<T> handler) {
        ENTRIES.put(modId, new Entry<>(codec, handler)); // a later registration replaces an earlier one
    }

    public static ValidationResult receive(String modId, JsonElement payload, MinecraftServer server) {
        Entry<?> entry = ENTRIES.get(modId);
        if (entry == null) return ValidationResult.error("No server config registered for " + modId);
        return entry.receive(payload, server);
    }
}
