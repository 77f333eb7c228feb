// Stand-in for Minecraft's MinecraftServer: holds its worlds and ticks them.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class MinecraftServer {
    private final List<class_3218> worlds = new ArrayList<>();

    /**
     * Only overworld and nether exist here; Minecraft also creates the end.
     */
    public MinecraftServer() {
        worlds.add(new class_3218(this, class_1937.field_25179));
        worlds.add(new class_3218(this, class_1937.field_25180));
    }

    public Iterable<class_3218> method_3738() { return worlds; }
    public class_3218 method_30002() { return worlds.get(0); }
    public void tick() { for (class_3218 world : worlds) world.tick(); }
}
