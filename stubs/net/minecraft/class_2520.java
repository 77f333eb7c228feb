// Stand-in for Minecraft's NbtElement: an NBT value; the compound type id the mod names.
package net.minecraft;

public interface class_2520 {
    byte field_33260 = 10;
}
