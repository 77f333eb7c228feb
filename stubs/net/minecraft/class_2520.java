// Stand-in for Minecraft's NbtElement: an NBT value with its type id.
package net.minecraft;

public interface class_2520 {
    byte field_33259 = 9;
    byte field_33260 = 10;

    byte method_10711();
}
