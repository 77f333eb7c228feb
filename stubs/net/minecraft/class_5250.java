// Stand-in for Minecraft's MutableText: a text with its formatting.
package net.minecraft;

import java.util.EnumSet;
import java.util.Objects;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String literal, key, fallback;
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String literal, String key, String fallback) { this.literal = literal; this.key = key; this.fallback = fallback; }

    public class_5250 method_27692(class_124 format) { formatting.add(format); return this; }
    public Set<class_124> formatting() { return formatting; }

    @Override
    public String getString() {
        return literal != null ? literal : class_2477.method_10517().method_4679(key, fallback != null ? fallback : key);
    }

    /**
     * Equality here compares only the resolved string and ignores formatting; Minecraft's
     * MutableText also compares style and siblings.
     */
    @Override public boolean equals(Object o) { return o instanceof class_5250 t && Objects.equals(getString(), t.getString()); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
