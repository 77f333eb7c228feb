package pelnemex.summon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.item.ModItems;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3468;
import net.minecraft.class_5134;

class SummoningStaffTest {
    private static void assertAt(DwemerEntity e, double x, double y, double z) {
        assertEquals(x, e.method_23317(), 1e-9);
        assertEquals(y, e.method_23318(), 1e-9);
        assertEquals(z, e.method_23321(), 1e-9);
    }

    private static long charges(TestGame game) {
        return game.world.playedSounds().stream().filter(s -> s.sound() == ModSounds.SUMMON_CHARGE).count();
    }

    @Test
    void aChargedStaffSummonsAtTheLookedAtBlockAndReplacesTheEarlierSummon() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0.5, 64, 0.5);
        player.method_36457(45.0F); // looking down at the floor two blocks ahead
        class_1799 staff = new class_1799(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF);
        player.method_6122(class_1268.field_5808, staff);

        // Released after 19 ticks: nothing happens.
        staff.method_7913(game.world, player, class_1268.field_5808);
        // One charge sound plays when use starts, even if the charge is then released too early.
        assertEquals(1, charges(game));
        // One tick short of the 20-tick charge.
        game.tick(19);
        player.method_6075();
        assertNull(Summons.of(player));
        assertEquals(0, staff.method_7919());

        staff.method_7913(game.world, player, class_1268.field_5808);
        game.tick(20);
        player.method_6075();
        DwemerSphereEntity sphere = assertInstanceOf(DwemerSphereEntity.class, Summons.of(player));
        // x and z are block centres (z 2 gives 2.5); y is 0.05 above the floor top at 64.
        assertAt(sphere, 0.5, 64.05, 2.5);
        assertEquals(player, sphere.getOwnerEntity());
        assertEquals(ModSummonedEntityStatsConfig.summonLifetimeTicks, sphere.getSummonTicks());
        assertFalse(sphere.getHasSpawned());
        assertEquals(ModSummonedEntityStatsConfig.summonedSphereHealth, sphere.method_6032());
        assertEquals(ModSummonedEntityStatsConfig.summonedSphereArmor, sphere.method_45325(class_5134.field_23724), 1e-6);
        assertEquals(ModSummonedEntityStatsConfig.summonedSphereMeleeDamage, sphere.method_45325(class_5134.field_23721), 1e-6);
        assertEquals(1, staff.method_7919());
        assertEquals(1, player.statValue(class_3468.field_15372.method_14956(staff.method_7909())));

        // On cooldown the staff does nothing: no charge, no sound.
        staff.method_7913(game.world, player, class_1268.field_5808);
        assertFalse(player.method_6115());
        // No sound plays: the count stays at 2, one per earlier charge.
        assertEquals(2, charges(game));

        // The spider staff's summon replaces the sphere.
        DwemerEntity spider = Summons.summon(game, player, ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);
        assertInstanceOf(DwemerSpiderEntity.class, spider);
        assertTrue(sphere.method_31481());
        assertEquals(ModSummonedEntityStatsConfig.summonedSpiderHealth, spider.method_6063());

        // The cooldown lasts 60 ticks (20 of them spent charging the spider staff).
        game.tick(39);
        assertTrue(player.method_7357().method_7904(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF));
        game.tick(1);
        assertFalse(player.method_7357().method_7904(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF));

        // Repaired with the dwemer metal gear; a creative player cannot break blocks with it.
        assertTrue(staff.method_7909().method_7878(staff, new class_1799(ModItems.DWEMER_METAL_GEAR)));
        assertFalse(staff.method_7909().method_7878(staff, new class_1799(ModItems.DWARVEN_SPIDER_SUMMONING_STAFF)));
        class_2338 stone = new class_2338(0, 63, 0);
        assertTrue(staff.method_7909().method_7885(class_2246.field_10340.method_9564(), game.world, stone, player));
        player.setGameMode(true, false);
        assertFalse(staff.method_7909().method_7885(class_2246.field_10340.method_9564(), game.world, stone, player));
    }

    @Test
    void theSummonStandsBesideTheHitFaceOrAlongTheLookElseAboveThePlayer() {
        TestGame game = TestGame.start();
        // The wall fills x -2 to 8 and y 64 to 66 at z 4, so the spot in front of its hit face is
        // z 3, centre 3.5.
        for (int x = -2; x <= 8; x++)
            for (int y = 64; y <= 66; y++) game.world.method_8501(new class_2338(x, y, 4), class_2246.field_10340.method_9564());
        // This block is over the spot in front of the wall for the player at x 5.5; 67.05 is its
        // top, 67, plus the usual 0.05.
        game.world.method_8501(new class_2338(5, 66, 3), class_2246.field_10340.method_9564());

        // Looking at the wall's side: the spot in front of the hit face, dropped to the floor.
        assertAt(Summons.summon(game, game.player(0.5, 64, 0.5), ModItems.DWARVEN_SPHERE_SUMMONING_STAFF), 0.5, 64.05, 3.5);
        // A block over that spot leaves no room for the hitbox: the first clear spot above is taken.
        assertAt(Summons.summon(game, game.player(5.5, 64, 0.5), ModItems.DWARVEN_SPHERE_SUMMONING_STAFF), 5.5, 67.05, 3.5);
        // Looking up at nothing: 8 blocks along the look from the feet, dropped to the floor.
        class_1657 up = game.player(-10.5, 64, -10.5);
        up.method_36457(-30.0F);
        // 8 × cos 30° ≈ 6.93 forward gives z ≈ -3.57, in block -4 with centre -3.5; the 8 × sin
        // 30° = 4 blocks of rise are dropped back to the floor.
        assertAt(Summons.summon(game, up, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF), -10.5, 64.05, -3.5);
        // No floor anywhere near: one block above the player.
        assertAt(Summons.summon(game, game.player(100.5, 64, 100.5), ModItems.DWARVEN_SPHERE_SUMMONING_STAFF), 100.5, 65, 100.5);
    }
}
