// Stand-in for Minecraft's PlayerEntity: its base attack damage, game mode, item cooldowns, statistics and attacking.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 extends class_1309 {
    private final class_1796 cooldowns = new class_1796();
    private final Map<class_3445<?>, Integer> stats = new HashMap<>();
    private boolean creative, spectator;
    public class_1703 field_7512;

    public class_1657(class_1937 world) {
        super(null, world);
        // As the game's player attributes: a bare hand hits for 1.
        method_5996(class_5134.field_23721).method_6192(1.0);
    }

    public boolean method_7337() { return creative; }
    public boolean method_7325() { return spectator; }
    public void setGameMode(boolean creative, boolean spectator) { this.creative = creative; this.spectator = spectator; }
    public class_1796 method_7357() { return cooldowns; }
    public void method_7259(class_3445<?> stat) { stats.merge(stat, 1, Integer::sum); }
    public int statValue(class_3445<?> stat) { return stats.getOrDefault(stat, 0); }

    /** A direct hit with the main hand's attack damage. */
    public void method_7324(class_1297 target) {
        // Minecraft also scales by attack cooldown and adds crits and knockback.
        target.method_5643(method_48923().method_48802(this), (float) method_45325(class_5134.field_23721));
        method_6114(target);
    }

    public void method_17355(class_1263 inventory) {
        if (field_7512 != null) method_7346();
        field_7512 = new class_1703(inventory);
        inventory.method_5435(this);
    }
    public void method_7346() {
        if (field_7512 == null) return;
        field_7512.inventory().method_5432(this);
        field_7512 = null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        cooldowns.method_7903();
    }

}
