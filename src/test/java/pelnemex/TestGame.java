package pelnemex;

import net.fabricmc.loader.impl.StandInLauncher;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Test setup: the mod loaded through the stand-in loader, a stand-in server with a stone floor, and
 * players on it.
 */
public final class TestGame {
    public final MinecraftServer server;
    public final class_3218 world;

    private TestGame() {
        StandInLauncher.load();
        // Each game gets a fresh server, so worlds are not shared between tests.
        server = new MinecraftServer();
        world = server.method_30002();
    }

    /** A loaded mod and a server whose overworld has a stone floor at y = 63 around the origin. */
    public static TestGame start() {
        TestGame game = new TestGame();
        // Floor from -24 to 24 on x and z: 49 × 49 = 2401 stone blocks at y = 63.
        game.floor(game.world, 63, 24);
        return game;
    }

    public void floor(class_1937 world, int y, int radius) {
        for (int x = -radius; x <= radius; x++)
            for (int z = -radius; z <= radius; z++) world.method_8501(new class_2338(x, y, z), class_2246.field_10340.method_9564());
    }

    public class_1657 player(double x, double y, double z) {
        class_1657 player = new class_1657(world);
        // Position is set before the player is added, so it enters the world at that spot.
        player.method_5814(x, y, z);
        world.method_8649(player);
        return player;
    }

    public void tick(int ticks) {
        // One loop pass is one server tick.
        for (int i = 0; i < ticks; i++) server.tick();
    }
}
