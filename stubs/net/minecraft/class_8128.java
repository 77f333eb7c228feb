// Stand-in for Minecraft's ItemGroup.DisplayContext.
package net.minecraft;

public record class_8128(boolean hasPermissions) {}
