// Stand-in for Minecraft's ItemGroup: a titled tab with an icon whose entries are collected when
// the tab is built.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entryCollector;
    private final List<class_1799> entries = new ArrayList<>();

    protected class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entryCollector) {
        this.displayName = displayName;
        this.icon = icon;
        this.entryCollector = entryCollector;
    }

    public class_2561 method_7737() { return displayName; }
    /**
     * Calls the supplier on every call, whereas the game keeps the first icon it gets.
     */
    public class_1799 method_7747() { return icon.get(); }
    public List<class_1799> method_45414() { return entries; }

    /** Collects the tab's entries; extra adds (the modify-entries event) come after. */
    public void method_47306(class_8128 context, java.util.function.Consumer<class_7704> extra) {
        entries.clear();
        // The same stack may be added twice here, whereas the game throws on such a duplicate.
        class_7704 sink = item -> entries.add(new class_1799(item));
        entryCollector.accept(context, sink);
        extra.accept(sink);
    }

    @FunctionalInterface
    public interface class_7914 { void accept(class_8128 context, class_7704 entries); }

    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 entryCollector = (c, e) -> {};
        public class_7913 method_47321(class_2561 displayName) { this.displayName = displayName; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 collector) { this.entryCollector = collector; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, entryCollector); }
    }
}
