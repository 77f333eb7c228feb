// Stand-in for Minecraft's StructurePool.
package net.minecraft;

public class class_3785 {}
