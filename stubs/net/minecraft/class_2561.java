// Stand-in for Minecraft's Text: literal or translatable text and its plain string.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(text, null, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key, null); }
    static class_5250 method_48321(String key, String fallback) { return new class_5250(null, key, fallback); }
    static class_5250 method_43473() { return new class_5250("", null, null); }
}
