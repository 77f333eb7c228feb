// Stand-in for Minecraft's ScreenHandler: the inventory a player has open.
package net.minecraft;

public record class_1703(class_1263 inventory) {}
