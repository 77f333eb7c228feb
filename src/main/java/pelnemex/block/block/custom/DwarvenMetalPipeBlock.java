/*
 * Gives a pipe block one fixed box as its shape, built once as a static constant and shared by
 * every pipe placed in any world.
 */
package pelnemex.block.block.custom;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * A plain pipe segment: a vertical pipe narrower than a full block.
 */
public class DwarvenMetalPipeBlock extends class_2248 {
    private static final class_265 SHAPE = class_2248.method_9541(4, 0, 4, 12, 16, 12);

    public DwarvenMetalPipeBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // State, world, position and context are all ignored, so every pipe has the same shape.
        return SHAPE;
    }
}
