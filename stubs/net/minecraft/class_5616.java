// Stand-in for Minecraft's BlockEntityRendererFactories: factories by block entity type, and the
// renderers built from them.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5616 {
    private static final Map<class_2591<?>, class_5614<?>> FACTORIES = new HashMap<>();
    private static final Map<class_2591<?>, class_827<?>> RENDERERS = new HashMap<>();
    private class_5616() {}

    public static <T extends class_2586> void method_32144(class_2591<? extends T> type, class_5614<T> factory) { FACTORIES.put(type, factory); }

    @SuppressWarnings("unchecked")
    public static <T extends class_2586> class_827<T> rendererFor(T entity) {
        // Builds each type's renderer lazily and caches it; a type without a factory gives null,
        // uncached.
        return (class_827<T>) RENDERERS.computeIfAbsent(entity.method_11017(), type -> {
            class_5614<?> factory = FACTORIES.get(type);
            return factory == null ? null : factory.create(new class_5614.class_5615(class_310.method_1551()));
        });
    }
}
