package pelnemex.mixin.accessor;

import net.minecraft.class_3785;
import net.minecraft.class_5434;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Mixin accessor for Minecraft's jigsaw structure (class_5434).
 * Provides access to fields needed by the custom ruins structure.
 *
 * Field mappings:
 * - field_38268 → maxDistanceFromCenter
 * - field_37795 → startPool (the starting pool for piece assembly)
 */
@Mixin(class_5434.class)
public interface DwarvenJigsawStructureAccessor {

    /**
     * Gets the start pool entry (class_5434.field_37795) used for jigsaw piece assembly.
     */
    @Accessor("field_37795")
    class_6880<class_3785> dwarvenMebahel$getStartPool();

    /**
     * Accessor for the maxDistanceFromCenter field (class_5434.field_38268).
     * Controls how far jigsaw pieces may extend from the start position.
     *
     * @return The maximum assembly distance in blocks
     */
    @Accessor("field_38268")
    int dwarvenMebahel$getMaxDistanceFromCenter();
}
