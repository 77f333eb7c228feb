// Stand-in for Minecraft's RegistryEntry: a value, held with or without its registry key.
package net.minecraft;

import java.util.Optional;

public record class_6880<T>(T comp_349, Optional<class_5321<T>> method_40230) {
    public static <T> class_6880<T> method_40223(T value) { return new class_6880<>(value, Optional.empty()); }
    public static <T> class_6880<T> of(class_5321<T> key, T value) { return new class_6880<>(value, Optional.of(key)); }
}
