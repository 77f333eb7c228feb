// Stand-in for Minecraft's ToolItem: durability and enchantability from its material.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 material;
    public class_1831(class_1832 material, class_1792.class_1793 settings) {
        // Unlike Minecraft, a preset max damage wins here.
        super(settings.maxDamage > 0 ? settings : settings.method_7895(material.method_8025()));
        this.material = material;
    }
    public class_1832 method_8022() { return material; }
    @Override public int method_7837() { return material.method_8026(); }
    @Override public boolean method_7878(class_1799 stack, class_1799 ingredient) { return material.method_8023().test(ingredient); }
}
