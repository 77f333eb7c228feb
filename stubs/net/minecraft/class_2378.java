// Stand-in for Minecraft's Registry: entries kept by id, each id used once.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();

    public class_2378(class_2960 id) { this.key = class_5321.method_29180(id); }

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        if (registry.entries.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
        if (registry.ids.containsKey(entry)) throw new IllegalStateException("Entry registered twice: " + id);
        registry.entries.put(id, entry);
        registry.ids.put(entry, id);
        return entry;
    }

    /**
     * An unknown id gives null here, and an unregistered entry gives a null id, whereas
     * Minecraft's item and block registries are defaulted and give air.
     */
    public T method_10223(class_2960 id) { return entries.get(id); }
    public class_2960 method_10221(T entry) { return ids.get(entry); }
    public Set<class_2960> method_10235() { return entries.keySet(); }
    public class_5321<? extends class_2378<T>> method_30517() { return key; }
}
