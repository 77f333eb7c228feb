// Stand-in for Minecraft's MinecraftClient: its world, player, sound manager and item renderer;
// each tick ticks the world and sounds, then fires Fabric's END_CLIENT_TICK.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    private final class_1144 soundManager = new class_1144();
    private final class_1092 modelManager = new class_1092();
    private final class_918 itemRenderer = new class_918(new class_763(modelManager));
    private final class_759 heldItemRenderer = new class_759();
    private final class_898 entityRenderDispatcher = new class_898(this);
    private MinecraftServer server;

    public static class_310 method_1551() {
        if (instance == null) instance = new class_310();
        return instance;
    }

    public class_1144 method_1483() { return soundManager; }
    public class_898 method_1561() { return entityRenderDispatcher; }
    public MinecraftServer method_1576() { return server; }
    public void startIntegratedServer(MinecraftServer server) { this.server = server; }
    /** Loads resources: the models added by model loading plugins are baked. */
    public void method_1521() { modelManager.bake(ModelLoadingPlugin.addedModels()); }
    public class_918 method_1480() { return itemRenderer; }
    public class_759 heldItemRenderer() { return heldItemRenderer; }
    /**
     * The screen is always sized 400 by 300 here; Minecraft sizes it to the window's scaled size
     * and first calls removed on the screen it replaces.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, 400, 300);
    }

    /**
     * Only the end-of-tick event fires here; Fabric also fires START_CLIENT_TICK before the
     * client's tick work.
     */
    public void tick() {
        if (field_1687 != null) field_1687.tick();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
