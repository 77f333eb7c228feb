// Stand-in for Minecraft's AttributeModifierSlot.
package net.minecraft;

public enum class_9274 { field_49216, field_49217, field_49218 }
