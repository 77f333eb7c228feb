// Stand-in for Minecraft's EntityData: spawn data shared by a group of mobs.
package net.minecraft;

public interface class_1315 {}
