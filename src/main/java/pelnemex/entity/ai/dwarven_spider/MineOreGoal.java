package pelnemex.entity.ai.dwarven_spider;

import java.util.EnumSet;

import pelnemex.entity.custom.DwemerSpiderEntity;

import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * A wild spider with no mining cooldown left walks to an ore block near it, mines it for a while
 * with IS_MINING set, keeps the block's drops for its death and restarts the cooldown.
 */
public class MineOreGoal extends class_1352 {
    private final DwemerSpiderEntity spider;

    private static final int SEARCH_RADIUS = 8;
    private static final int SEARCH_HEIGHT = 3;
    /**
     * Squared distance from the spider to the ore's center within which it mines, about 2.5 blocks.
     */
    private static final double REACH_SQ = 6.25;
    private static final int MINING_TICKS = 40;
    /**
     * Ticks between two mined ores, the same as the tracked default of MINING_COOLDOWN.
     */
    private static final int COOLDOWN_TICKS = 200;
    /**
     * A spider that cannot reach its ore in this many ticks gives up and waits out the cooldown.
     */
    private static final int GIVE_UP_TICKS = 200;

    private class_2338 orePos;
    private int miningTicks;
    private int ticks;

    public MineOreGoal(DwemerSpiderEntity spider) {
        this.spider = spider;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // Only a wild spider with no cooldown and no target starts. The ore search runs on every
        // start attempt.
        if (!spider.isWild() || spider.getMiningCooldown() > 0 || spider.method_5968() != null) return false;
        orePos = findOre();
        return orePos != null;
    }

    @Override
    public boolean method_6266() {
        // Ends once the ore is mined, since orePos is then null. Also ends when the block stops
        // being ore, the give-up time runs out, or the spider gets a target or stops being wild.
        return orePos != null && ticks < GIVE_UP_TICKS && spider.isWild() && spider.method_5968() == null && isOre(spider.method_37908(), orePos);
    }

    @Override
    public void method_6269() {
        miningTicks = 0;
        ticks = 0;
        // Paths to the ore with x and z at the block's center.
        spider.method_5942().method_6337(orePos.method_10263() + 0.5, orePos.method_10264(), orePos.method_10260() + 0.5, 1.0);
    }

    @Override
    public void method_6270() {
        // Only a give-up sets the cooldown here, since a finished mine already set it in tick.
        // Other stops leave the cooldown as it is, so the goal can be retried soon.
        if (ticks >= GIVE_UP_TICKS) spider.setMiningCooldown(COOLDOWN_TICKS);
        spider.setMining(false);
        spider.method_5942().method_6340();
        orePos = null;
    }

    @Override
    public boolean method_38846() {
        return true;
    }

    @Override
    public void method_6268() {
        ticks++;
        class_243 center = class_243.method_24953(orePos);
        // Out of reach: keep walking, and re-path only once navigation has gone idle.
        if (spider.method_5649(center.field_1352, center.field_1351, center.field_1350) > REACH_SQ) {
            if (spider.method_5942().method_6357()) {
                spider.method_5942().method_6337(center.field_1352, orePos.method_10264(), center.field_1350, 1.0);
            }
            return;
        }

        spider.method_5942().method_6340();
        spider.setMining(true);

        // Mining ticks count only while in reach, and 40 of them finish the block.
        if (++miningTicks >= MINING_TICKS) {
            // Called while the ore is still in place. method_8650 with false removes the block
            // without dropping items, so the collected drops are the only ones.
            spider.collectDroppedItems(orePos);
            spider.method_37908().method_8650(orePos, false);
            spider.setMining(false);
            spider.setMiningCooldown(COOLDOWN_TICKS);
            // Clearing orePos makes method_6266 false, so stop runs next.
            orePos = null;
        }
    }

    private class_2338 findOre() {
        class_1937 world = spider.method_37908();
        class_2338 base = spider.method_24515();
        class_2338 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int dx = -SEARCH_RADIUS; dx <= SEARCH_RADIUS; dx++) {
            for (int dy = -SEARCH_HEIGHT; dy <= SEARCH_HEIGHT; dy++) {
                for (int dz = -SEARCH_RADIUS; dz <= SEARCH_RADIUS; dz++) {
                    class_2338 pos = new class_2338(base.method_10263() + dx, base.method_10264() + dy, base.method_10260() + dz);
                    // Squared distance in whole blocks. The box holds 17 × 7 × 17 = 2023
                    // positions, all checked on each start attempt.
                    double distance = dx * dx + dy * dy + dz * dz;
                    // Strict less-than keeps the first of equally near ores in loop order.
                    if (distance < bestDistance && isOre(world, pos)) {
                        best = pos;
                        bestDistance = distance;
                    }
                }
            }
        }
        return best;
    }

    /**
     * Ores are the blocks whose registry path ends in "_ore", such as iron_ore or deepslate_gold_ore.
     */
    private static boolean isOre(class_1937 world, class_2338 pos) {
        class_2960 id = class_7923.field_41175.method_10221(world.method_8320(pos).method_26204());
        return id != null && id.method_12832().endsWith("_ore");
    }
}
