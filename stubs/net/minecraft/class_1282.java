// Stand-in for Minecraft's DamageSource: a kind, the direct source and the attacker.
package net.minecraft;

public record class_1282(String name, class_1297 method_5526, class_1297 method_5529) {}
