// Stand-in for the mebahelsapi library's MebahelConfigHandler: the mod's side of one config (read,
// check, apply, write to disk, reload on the server).
package net.mebahelsapi.config;

import net.minecraft.server.MinecraftServer;

public interface MebahelConfigHandler<T> {
    T current();
    ValidationResult validate(T config);
    void apply(T config);
    void save();
    void reload(MinecraftServer server);
}
