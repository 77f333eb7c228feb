// Stand-in for Minecraft's AbstractBlock: settings and the block hooks the mod reaches.
package net.minecraft;

import java.util.function.Function;

import com.mojang.serialization.MapCodec;

public abstract class class_4970 {
    protected final class_2251 field_23155;

    protected class_4970(class_2251 settings) { this.field_23155 = settings; }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) { return new MapCodec<>() {}; }

    /**
     * A non-collidable block gets an empty outline here; Minecraft's AbstractBlock always returns
     * the full cube for the outline.
     */
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_23155.collidable ? class_259.method_1077() : class_259.method_1073(); }
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return field_23155.collidable ? method_9530(state, world, pos, context) : class_259.method_1073(); }
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }
    protected void method_19287(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) {}

    public static class class_2251 {
        boolean collidable = true;
        boolean opaque = true;
        public static class_2251 method_9637() { return new class_2251(); }
        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.collidable = block.field_23155.collidable;
            copy.opaque = block.field_23155.opaque;
            return copy;
        }
        public class_2251 method_22488() { opaque = false; return this; }
        /**
         * Only collision is turned off here; Minecraft's noCollision also clears opaque.
         */
        public class_2251 method_9634() { collidable = false; return this; }
    }
}
