// Stand-in for Minecraft's SpriteProvider: the sprites of a particle type (no textures here).
package net.minecraft;

public interface class_4002 {}
