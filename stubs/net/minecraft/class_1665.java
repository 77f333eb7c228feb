// Stand-in for Minecraft's PersistentProjectileEntity: an arrow with damage and a pickup rule; it
// damages what it hits by its speed and sticks where it hits a block.
package net.minecraft;

public abstract class class_1665 extends class_1676 {
    public class_1666 field_7572 = class_1666.field_7592;
    private double damage = 2.0;
    private boolean inGround;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    public void method_7438(double damage) { this.damage = damage; }
    public double method_7448() { return damage; }
    public boolean inGround() { return inGround; }
    protected abstract class_1799 method_57314();

    @Override protected double method_7490() { return inGround ? 0.0 : 0.05; }

    @Override
    public void method_5773() {
        if (inGround) { field_6012++; return; }
        super.method_5773();
    }

    @Override
    protected void method_7454(class_3966 hit) {
        int amount = (int) Math.ceil(method_18798().method_1033() * damage);
        class_1297 owner = method_24921();
        if (hit.method_17782().method_5643(method_48923().method_48811(this, owner == null ? this : owner), amount)) method_31472();
    }

    @Override
    protected void method_24920(class_3965 hit) {
        inGround = true;
        method_18799(class_243.field_1353);
    }

    /** A player picks the arrow up when its pickup rule allows. */
    public boolean method_34713(class_1657 player) {
        // Minecraft also requires the arrow in ground and gives the player its item.
        boolean allowed = field_7572 == class_1666.field_7593 || (field_7572 == class_1666.field_7594 && player.method_7337());
        if (allowed) method_31472();
        return allowed;
    }

    public enum class_1666 { field_7592, field_7593, field_7594 }
}
