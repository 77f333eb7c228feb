// Stand-in for Minecraft's EntityType: a factory, a spawn group and dimensions.
package net.minecraft;

/**
 * The builder starts at 0.6 by 1.8, and method_5905 copies its factory, group and size into a
 * type; method_5883 calls the factory.
 */
public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    private final float width, height;
    private final String id;

    private class_1299(class_4049<T> factory, class_1311 spawnGroup, float width, float height, String id) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    public T method_5883(class_1937 world) { return factory.create(this, world); }
    public float width() { return width; }
    public float height() { return height; }
    @Override public String toString() { return id; }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> { T create(class_1299<T> type, class_1937 world); }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private final class_1311 spawnGroup;
        private float width = 0.6F, height = 1.8F;
        private class_1300(class_4049<T> factory, class_1311 spawnGroup) { this.factory = factory; this.spawnGroup = spawnGroup; }
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) { return new class_1300<>(factory, spawnGroup); }
        public class_1300<T> method_17687(float width, float height) { this.width = width; this.height = height; return this; }
        public class_1299<T> method_5905(String id) { return new class_1299<>(factory, spawnGroup, width, height, id); }
    }
}
