/*
 * Checks a summon's life cycle through real game ticks: Summons.summon charges a staff for 20
 * ticks and returns the new DwemerEntity, then TestGame.tick advances the world while the
 * assertions read speed, position, sounds and liveness between steps. The first test sets the
 * shared static summonLifetimeTicks to 60 for one summon only, so the tick counts reach that
 * lifetime exactly. The second test covers a save and load, allies, a hit from the owner, staying
 * far from players, and death once the owner is removed.
 */
package pelnemex.summon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.item.ModItems;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1303;
import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_5134;

class SummonLifeTest {
    /**
     * Reads the field_23719 value that the first test treats as walk speed: above 0 at creation, 0
     * while frozen, then back to its first value.
     */
    private static double speed(DwemerEntity e) { return e.method_5996(class_5134.field_23719).method_6201(); }

    /**
     * True if any entity in the world is a class_1303; both tests expect none after the summon
     * dies.
     */
    private static boolean orbs(TestGame game) { return game.world.entities().stream().anyMatch(e -> e instanceof class_1303); }

    @Test
    void aSummonIsFrozenAtFirstThenFollowsAndDiesWhenItsLifetimeRunsOut() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0.5, 64, 0.5);
        int lifetime = ModSummonedEntityStatsConfig.summonLifetimeTicks;
        // The config is static and shared by every test, so it is changed only around this summon
        // and restored on the next line. The spider still dies at 60 ticks, so it keeps the value
        // it was created with.
        ModSummonedEntityStatsConfig.summonLifetimeTicks = 60;
        DwemerEntity spider = Summons.summon(game, player, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF); // 8 blocks ahead
        ModSummonedEntityStatsConfig.summonLifetimeTicks = lifetime;
        double walkSpeed = speed(spider);
        assertTrue(walkSpeed > 0);

        // At 31 ticks the spider is still frozen: speed 0 and z still 8.5, the player's 0.5 plus
        // 8.
        game.tick(31);
        assertEquals(0.0, speed(spider));
        assertEquals(8.5, spider.method_23321(), 1e-9);
        assertTrue(game.world.playedSounds().stream().anyMatch(s -> s.sound() == ModSounds.SUMMON));
        // At tick 32 the speed returns, and two ticks later (34) it has moved toward the owner at
        // z 0.5.
        game.tick(1);
        assertEquals(walkSpeed, speed(spider));
        game.tick(2);
        assertTrue(spider.method_23321() < 8.5, "walks toward its owner once released");

        // 31 + 1 + 2 + 25 = 59 ticks, one short of the 60-tick lifetime, so the next tick ends it.
        game.tick(25); // 59 ticks lived
        assertTrue(spider.method_5805());
        game.tick(1);
        assertFalse(spider.method_5805());
        assertFalse(orbs(game));
    }

    @Test
    void aSummonDiesWithoutItsOwnerNeverDespawnsSparesItsOwnerAndIsSaved() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0.5, 64, 0.5);
        DwemerEntity sphere = Summons.summon(game, player, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF);
        DwemerEntity spider = Summons.summon(game, player, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);

        // Save and load mid-freeze: owner, lifetime and spawn state come back.
        DwemerEntity loaded = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        loaded.method_5651(spider.method_5647(new class_2487()));
        assertEquals(player.method_5667(), loaded.getOwnerUuid());
        assertEquals(spider.getSummonTicks(), loaded.getSummonTicks());
        // No tick has run since the summon, so the loaded copy is still in its spawning state.
        assertFalse(loaded.getHasSpawned());

        // Allies: the owner and its other summons; a wild Dwemer is not.
        DwemerEntity wild = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        assertTrue(spider.method_5722(player) && spider.method_5722(sphere));
        assertFalse(spider.method_5722(wild));

        // Hit by its owner, it does not turn on the owner.
        game.tick(40);
        // The 40 ticks before this take the spider past the freeze, which the first test ends
        // after 31 ticks.
        player.method_7324(spider);
        game.tick(1);
        assertNull(spider.method_5968());

        // Far from every player it stays (a wild Dwemer there would despawn).
        wild.method_5814(spider.method_23317(), 64, spider.method_23321());
        game.world.method_8649(wild);
        player.method_5814(300, 64, 300);
        game.tick(10);
        assertTrue(spider.method_5805());
        assertTrue(wild.method_31481());

        // With its owner gone it dies, dropping no experience.
        player.method_31472();
        game.tick(1);
        assertFalse(spider.method_5805());
        assertFalse(orbs(game));
    }
}
