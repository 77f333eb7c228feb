// Stand-in for Minecraft's DataTracker: values by key, each key registered with a default first.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Map<class_2940<?>, Object> values;

    private class_2945(Map<class_2940<?>, Object> values) { this.values = values; }

    /**
     * Ids are never bounded here; Minecraft's DataTracker throws once an id grows past its limit
     * of 254.
     */
    public static <T> class_2940<T> method_12791(Class<?> owner, class_2941<T> handler) {
        int id = 0;
        for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass()) id = Math.max(id, NEXT_ID.getOrDefault(c, 0));
        id = Math.max(id, NEXT_ID.getOrDefault(owner, 0));
        NEXT_ID.put(owner, id + 1);
        return new class_2940<>(id, handler);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key)) throw new IllegalStateException("Data tracker has no entry for " + key);
        return (T) values.get(key);
    }

    /**
     * Setting a value here only stores it; Minecraft's DataTracker also marks the entry dirty and
     * calls the entity's onTrackedDataSet when the value changes.
     */
    public <T> void method_12778(class_2940<T> key, T value) {
        if (!values.containsKey(key)) throw new IllegalStateException("Data tracker has no entry for " + key);
        values.put(key, value);
    }

    public static class class_9222 {
        private final Map<class_2940<?>, Object> values = new HashMap<>();
        public <T> class_9222 method_56912(class_2940<T> key, T value) {
            if (values.containsKey(key)) throw new IllegalStateException("Duplicate tracked data " + key);
            values.put(key, value);
            return this;
        }
        public class_2945 method_56914() { return new class_2945(values); }
    }
}
