/*
 * Drives a dwarven spider through a test game to check its melee hit and its ore mining. Each test
 * starts its own TestGame, places a creative player and an ore block at ORE, spawns the spider,
 * and calls tick before reading the spider's mining flag, its cooldown, and the block that isOre
 * checks. The mining tests call setMiningCooldown(0) before ticking, because a freshly spawned
 * spider starts with its cooldown full. One test uses the Spider subclass to put an extra goal
 * ahead of the mining goals.
 */
package pelnemex.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1352;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

class DwarvenSpiderTest {
    /**
     * Five blocks along x from the spawn spot at x -0.5, so the spider has to walk before it can
     * mine.
     */
    private static final class_2338 ORE = new class_2338(4, 64, 0);

    @Test
    void meleeSwingHitsWithTheConfiguredDamage() {
        TestGame game = TestGame.start();
        DwemerSpiderEntity spider = Arena.spawn(game, ModEntities.DWARVEN_SPIDER, 0.5, 0.5);
        class_1657 player = game.player(2, 64, 0.5);
        // The first hit the player takes within 200 ticks must equal the configured melee damage
        // exactly, so any change to the amount fails here.
        assertEquals(ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage, Arena.firstHit(game, player, 200));
        // Looks up the sound for whichever attack animation the spider played, so the test holds
        // for any of the three. The third animation is paired with the jump attack sound.
        var sound = Map.of("attack1", ModSounds.DWARVEN_SPIDER_ATTACK_1, "attack2", ModSounds.DWARVEN_SPIDER_ATTACK_2,
                "attack3", ModSounds.DWARVEN_SPIDER_JUMP_ATTACK_2).get(Arena.attackAnim(spider));
        // Exactly one play of that sound is expected for the single swing.
        assertEquals(1, Arena.played(game, sound));
    }

    @Test
    void wildSpiderMinesANearbyOreAndDropsItWhenItDies() {
        TestGame game = TestGame.start();
        DwemerSpiderEntity spider = spiderBesideOre(game);
        // Cleared because a spawned spider starts with the cooldown full, as the next test shows.
        spider.setMiningCooldown(0);
        boolean sawMining = false;
        // The loop stops once the ore is gone, with 600 ticks as the upper bound. sawMining keeps
        // any tick on which the flag was set, because the flag is off again once the block breaks.
        for (int i = 0; i < 600 && isOre(game); i++) {
            game.tick(1);
            sawMining |= spider.isMining();
        }
        assertFalse(isOre(game));
        assertTrue(sawMining);
        assertFalse(spider.isMining());
        // Finishing a mine starts the cooldown again.
        assertTrue(spider.getMiningCooldown() > 0);
        // 6.25 is 2.5 squared, so the spider ended within 2.5 blocks of the ore block's centre.
        assertTrue(spider.method_5649(4.5, 64.5, 0.5) < 6.25, "walked to the ore");

        // Saved and loaded again, as when its chunk unloads, it still drops what it mined.
        DwemerSpiderEntity loaded = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        // Copies the saved data into a new entity that is never added to the world, then discards
        // the original. The drop can then only come from the saved data.
        loaded.method_5651(spider.method_5647(new class_2487()));
        spider.method_31472();
        // A 1000-point hit kills it outright.
        loaded.method_5643(game.world.method_48963().method_48830(), 1000);
        // Passes if any item entity in the world holds the mined block's item.
        assertTrue(game.world.entities().stream().anyMatch(e -> e instanceof class_1542 item && item.method_6983().method_7909() == class_1802.field_8599));
    }

    @Test
    void minesOnlyWhenWildWithoutTargetAndOffCooldown() {
        TestGame resting = TestGame.start();
        spiderBesideOre(resting);
        // At its starting cooldown the spider does not mine within 100 ticks.
        resting.tick(100);
        assertTrue(isOre(resting), "the mining cooldown starts full");

        TestGame owned = TestGame.start();
        DwemerSpiderEntity summon = spiderBesideOre(owned);
        // Its owner is the game's first player, with 1000 as the second summon value.
        summon.setSummonData(owned.world.method_18456().get(0).method_5667(), 1000);
        summon.setMiningCooldown(0);
        owned.tick(100);
        assertTrue(isOre(owned), "a summon never mines");

        TestGame fighting = TestGame.start();
        spiderBesideOre(fighting).setMiningCooldown(0);
        // A villager four blocks on the far side from the ore becomes the spider's target.
        Arena.place(fighting, new class_1646(null, fighting.world), -4.5, 0.5);
        fighting.tick(60);
        assertTrue(isOre(fighting), "a spider with a target does not mine");
    }

    @Test
    void itsWildOnlyGoalsYieldToAHigherGoalThatHoldsMovement() {
        TestGame game = TestGame.start();
        // Same layout as spiderBesideOre, but using the Spider subclass so that a goal can be
        // added.
        game.player(0.5, 64, 6).setGameMode(true, false);
        game.world.method_8501(ORE, class_2246.field_10212.method_9564());
        Spider spider = Arena.place(game, new Spider(game.world), -0.5, 0.5);
        spider.setMiningCooldown(0);
        // Always running, it holds movement and looking as a melee attack does.
        spider.addGoal(0, new class_1352() {
            { method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }
            // Its start condition always holds, so at priority 0 it stays active and keeps the
            // movement and look controls away from lower-priority goals.
            @Override public boolean method_6264() { return true; }
        });
        // After 200 ticks the ore is still there and the navigation reports no path underway, so
        // the mining goals neither broke the block nor moved the spider.
        game.tick(200);
        assertTrue(isOre(game));
        assertTrue(spider.method_5942().method_6357());
    }

    /** A spider whose goal selector takes one more goal. */
    private static final class Spider extends DwemerSpiderEntity {
        Spider(class_1937 world) { super(ModEntities.DWARVEN_SPIDER, world); }
        /**
         * field_6201 is the goal selector the docstring means; 0 is the highest priority.
         */
        void addGoal(int priority, class_1352 goal) { field_6201.method_6277(priority, goal); }
    }

    @Test
    void givesUpAnOreItCannotReachAndWaitsOutTheCooldown() {
        TestGame game = TestGame.start();
        DwemerSpiderEntity spider = spiderBesideOre(game);
        // Swaps the block at ORE for another state, so the only ore left is the one placed next.
        game.world.method_8501(ORE, class_2246.field_10124.method_9564());
        // Straight overhead: the spider stands under it but never within reach.
        game.world.method_8501(new class_2338(-1, 67, 0), class_2246.field_10212.method_9564());
        spider.setMiningCooldown(0);
        // 210 ticks give the goal time to try, fail to reach and give up.
        game.tick(210);
        assertFalse(spider.isMining());
        assertTrue(spider.getMiningCooldown() > 0);
    }

    /** A spider five blocks from an ore, with a creative player near that keeps it loaded and is never a target. */
    private static DwemerSpiderEntity spiderBesideOre(TestGame game) {
        game.player(0.5, 64, 6).setGameMode(true, false);
        game.world.method_8501(ORE, class_2246.field_10212.method_9564());
        return Arena.spawn(game, ModEntities.DWARVEN_SPIDER, -0.5, 0.5);
    }

    private static boolean isOre(TestGame game) {
        return game.world.method_8320(ORE).method_26204() == class_2246.field_10212;
    }
}
