// Stand-in for Minecraft's MobEntity: goal and target selectors set up by method_5959 from the
// constructor, navigation, look, move and body controls, a target, persistence and ambient sounds.
package net.minecraft;

/**
 * On the server, despawning is checked before the tick. The living tick then ends in method_6007,
 * which runs target selectors, goal selectors, navigation, then move, look and body controls.
 */
public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    protected class_1408 field_6189;
    protected class_1333 field_6206;
    protected class_1335 field_6207;
    private final class_1330 bodyControl;
    public int field_6191;
    private class_1309 target;
    private boolean attacking;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.field_6206 = new class_1333(this);
        this.field_6207 = new class_1335(this);
        this.field_6189 = method_5965(world);
        this.bodyControl = method_5963();
        if (world != null && !world.field_9236) method_5959();
    }

    protected void method_5959() {}
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }
    protected class_1330 method_5963() { return new class_1330(this); }

    public class_1408 method_5942() { return field_6189; }
    public class_1333 method_5988() { return field_6206; }
    public class_1335 method_5962() { return field_6207; }

    public class_1309 method_5968() { return target; }
    public void method_5980(class_1309 target) { this.target = target; }
    public boolean method_6510() { return attacking; }
    public void method_19540(boolean attacking) { this.attacking = attacking; }

    public boolean method_6121(class_1297 target) {
        // Only damage is dealt, with no knockback or enchantment effects, unlike Minecraft's
        // attack.
        boolean hit = target.method_5643(method_48923().method_48812(this), (float) method_45325(class_5134.field_23721));
        if (hit) method_6114(target);
        return hit;
    }

    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, class_1315 entityData) { return entityData; }

    public void method_5971() { persistent = true; }
    public boolean method_17326() { return persistent; }
    public boolean method_5974(double distanceSquared) { return true; }

    /** Removes a mob that may despawn when no player is within 128 blocks. */
    public void method_5982() {
        if (method_17326()) return;
        double nearest = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_18456()) nearest = Math.min(nearest, method_5858(e));
        // Only the 128-block removal exists; Minecraft also despawns idle mobs at random beyond 32
        // blocks.
        if (nearest > 128 * 128 && method_5974(nearest)) method_31472();
    }

    public int method_5970() { return 80; }
    protected class_3414 method_5994() { return null; }
    public void method_5966() {
        class_3414 sound = method_5994();
        if (sound != null) method_5783(sound, 1.0F, 1.0F);
    }

    @Override
    public void method_5773() {
        // As the server world does, the despawn check comes before the tick.
        if (!method_37908().field_9236 && method_5805()) method_5982();
        if (method_31481()) return;
        super.method_5773();
        if (method_5805() && field_5974.method_43048(1000) < field_6191++) {
            field_6191 = -method_5970();
            method_5966();
        }
    }

    @Override
    protected void method_6007() {
        if (method_37908().field_9236 || !method_5805()) return;
        field_6185.method_6275();
        field_6201.method_6275();
        field_6189.method_6360();
        field_6207.method_6240();
        field_6206.method_6231();
        bodyControl.method_6224();
    }
}
