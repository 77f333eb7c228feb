// Stand-in for Minecraft's EntityRenderDispatcher: builds the registered renderers and finds them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class class_898 {
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    private final class_310 client;
    public class_898(class_310 client) { this.client = client; }

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        // Builds each renderer on first lookup; a type without a factory gives null, uncached.
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(), type -> {
            class_5617<class_1297> factory = EntityRendererRegistry.factoryFor(type);
            return factory == null ? null : factory.create(new class_5617.class_5618(client));
        });
    }
}
