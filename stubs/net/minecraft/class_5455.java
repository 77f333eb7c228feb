// Stand-in for Minecraft's DynamicRegistryManager: a world's registry lookup; the stand-in's
// registries are the static ones of class_7923.
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {}
