// Stand-in for Minecraft's RegistryWrapper: only its lookup type, which item stack NBT takes.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {}
}
