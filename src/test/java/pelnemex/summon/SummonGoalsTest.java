/*
 * Checks the goals a summoned spider gets from its owner: following, being moved when far off, and
 * choosing targets from blows around the owner. Each test summons a spider with the spider staff
 * through Summons and waits 40 ticks. It then moves players or lands hits, and after each single
 * tick reads the end of the navigation path or the spider's target.
 */
package pelnemex.summon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.item.ModItems;

import net.minecraft.class_1657;
import net.minecraft.class_2338;

class SummonGoalsTest {
    @Test
    void aSummonFollowsItsOwnerAndFightsWhatHurtItOrItsOwner() {
        TestGame game = TestGame.start();
        class_1657 owner = game.player(0.5, 64, 0.5);
        DwemerEntity spider = Summons.summon(game, owner, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);
        game.tick(40); // past the spawn freeze

        // 10 blocks away it walks to its owner; beyond 20 it is put at the owner's feet.
        owner.method_5814(0.5, 64, 18.5);
        game.tick(1);
        assertEquals(new class_2338(0, 64, 18), spider.method_5942().method_6345().method_48());
        // About 21 blocks the other way, beyond 20, so the spider is placed at the owner's z of
        // -20.5 within one tick.
        owner.method_5814(0.5, 64, -20.5);
        game.tick(1);
        assertEquals(-20.5, spider.method_23321(), 1e-9);

        // Three more players near the owner at z -20.5, to strike and be struck.
        class_1657 a = game.player(3.5, 64, -20.5), b = game.player(-3.5, 64, -20.5), c = game.player(0.5, 64, -16.5);
        // a hits the owner and the spider targets a. Next the owner hits b, then c hits the spider
        // itself, and each time the target follows.
        a.method_7324(owner);
        game.tick(1);
        assertEquals(a, spider.method_5968());
        owner.method_7324(b);
        game.tick(1);
        assertEquals(b, spider.method_5968());
        c.method_7324(spider);
        game.tick(1);
        assertEquals(c, spider.method_5968());
        // Later blows are answered too.
        game.tick(10);
        // After the pause, b hitting the owner and then the owner hitting a each switch the target
        // again.
        b.method_7324(owner);
        game.tick(1);
        assertEquals(b, spider.method_5968());
        owner.method_7324(a);
        game.tick(1);
        assertEquals(a, spider.method_5968());
    }

    @Test
    void aSummonIgnoresWildDwemerBlowsAndStaysInAFightNearItsOwner() {
        TestGame game = TestGame.start();
        class_1657 owner = game.player(0.5, 64, 0.5);
        DwemerEntity spider = Summons.summon(game, owner, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);
        game.tick(40);
        // Attackers kept out of the world, so only the revenge goal can pick them.
        DwemerEntity wild = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        DwemerEntity rival = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        // A random owner UUID makes the rival a summon of someone else, unlike the wild spider.
        rival.setSummonData(UUID.randomUUID(), 100);
        wild.method_5814(spider.method_23317(), 64, spider.method_23321());
        rival.method_5814(spider.method_23317(), 64, spider.method_23321());
        // A blow from a wild Dwemer leaves the summon without a target.
        wild.method_6121(spider);
        game.tick(1);
        assertNull(spider.method_5968());
        game.tick(10);
        rival.method_6121(spider);
        game.tick(1);
        // A blow from another owner's summon is answered.
        assertEquals(rival, spider.method_5968());

        // With a live target it does not walk back to an owner 10 blocks away.
        owner.method_5814(0.5, 64, 18.5);
        game.tick(1);
        var path = spider.method_5942().method_6345();
        // The path end, if there is a path, is not the owner's block; no path passes too.
        assertNotEquals(owner.method_24515(), path == null ? null : path.method_48());
    }
}
