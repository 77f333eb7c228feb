// Stand-in for Minecraft's BlockState: a block's single state.
package net.minecraft;

public class class_2680 {
    private final class_2248 block;
    public class_2680(class_2248 block) { this.block = block; }
    public class_2248 method_26204() { return block; }
    /**
     * Air here is only the one block field_10124 is compared with; Minecraft's BlockState takes an
     * air flag from the block's settings, so cave air and void air count as air too.
     */
    public boolean method_26215() { return block == class_2246.field_10124; }
    public class_265 method_26220(class_1922 world, class_2338 pos) { return block.method_9549(this, world, pos, class_3726.method_16194()); }
    public class_265 method_26218(class_1922 world, class_2338 pos) { return block.method_9530(this, world, pos, class_3726.method_16194()); }
    public class_1269 method_55780(class_1937 world, class_1657 player, class_3965 hit) { return block.method_55766(this, world, hit.method_17777(), player, hit); }
    public void method_26175(class_1937 world, class_2680 state, class_3965 hit, class_1676 projectile) { block.method_19287(world, state, hit, projectile); }
}
