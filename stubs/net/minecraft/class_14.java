// Stand-in for Minecraft's LandPathNodeMaker.
package net.minecraft;

public class class_14 extends class_8 {}
