/*
 * Runs a centurion in a test world against a player and checks three combat behaviours. Close
 * attacks deal target and bystander damages taken from the config. A steam shot hits a distant
 * target that it faces and applies an effect. A cycle of shots with rests starts only outside
 * melee reach.
 */
package pelnemex.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.sound.ModSounds;

import net.mebahelsapi.util.LargeEntityPathNodeMaker;
import net.minecraft.class_1294;
import net.minecraft.class_1646;
import net.minecraft.class_1657;

class DwarvenCenturionTest {
    @Test
    void meleeChoosesAmongFourAttacksAndHitsTargetAndBystanderWithTheConfiguredDamages() {
        TestGame game = TestGame.start();
        DwemerCenturionEntity centurion = Arena.spawn(game, ModEntities.DWARVEN_CENTURION, 0.5, 0.5);
        class_1657 player = game.player(2.5, 64, 0.5);
        class_1646 villager = Arena.place(game, new class_1646(null, game.world), 3, 0.5);
        Map<String, Set<Float>> bystanderDamage = new HashMap<>();
        // Stops once all four attack names have been seen, or after 5000 ticks. Each hit is
        // measured from full health, because both victims are restored to 20 after it.
        for (int i = 0; i < 5000 && bystanderDamage.size() < 4; i++) {
            game.tick(1);
            float targetLoss = 20 - player.method_6032(), bystanderLoss = 20 - villager.method_6032();
            // Ticks with no damage to either victim are skipped.
            if (targetLoss + bystanderLoss == 0) continue;
            assertEquals(ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage, targetLoss);
            // The attack name is read on the tick the damage lands. A hit that spared the villager
            // would add 0 to a set and break the final equality, so every attack must also reach
            // the bystander 0.5 blocks behind the player.
            bystanderDamage.computeIfAbsent(centurion.getAttackName(), k -> new TreeSet<>()).add(bystanderLoss);
            player.method_6033(20);
            villager.method_6033(20);
        }
        float area = ModEntityDamageConfig.dwemerCenturionEntityAreaDamage;
        // There must be exactly these four names, each with one value, so every use of an attack
        // dealt the same bystander damage.
        assertEquals(Map.of("attack1", Set.of(area), "attack2", Set.of(area), "attack_double", Set.of(area),
                "attack_dual", Set.of(ModEntityDamageConfig.dwemerCenturionEntityDualAreaDamage)), bystanderDamage);
        assertTrue(Arena.played(game, ModSounds.DWARVEN_CENTURION_ATTACK_1) > 0 && Arena.played(game, ModSounds.DWARVEN_CENTURION_ATTACK_2) > 0);
    }

    @Test
    void shootsSteamAtATargetInSightAtRange() {
        TestGame game = TestGame.start();
        DwemerCenturionEntity centurion = Arena.spawn(game, ModEntities.DWARVEN_CENTURION, 0.5, 0.5);
        assertInstanceOf(LargeEntityPathNodeMaker.class, centurion.method_5942().nodeMaker());
        class_1657 player = game.player(8.5, 64, 0.5);
        game.tick(1);
        assertTrue(centurion.isShooting());
        assertEquals(-90, centurion.method_36454(), 1e-3, "faces the target");
        assertEquals("shooting", Arena.attackAnim(centurion));
        assertEquals(1, Arena.played(game, ModSounds.DWARVEN_CENTURION_SHOOTING));
        assertEquals(ModEntityDamageConfig.dwemerCenturionEntitySteamDamage, Arena.firstHit(game, player, 40));
        assertTrue(player.method_6026().stream().anyMatch(e -> e.method_5579() == class_1294.field_5909));
    }

    @Test
    void shootsOnlyBeyondMeleeReachAndRestsBetweenShots() {
        TestGame game = TestGame.start();
        DwemerCenturionEntity centurion = Arena.spawn(game, ModEntities.DWARVEN_CENTURION, 0.5, 0.5);
        class_1657 player = game.player(8.5, 64, 0.5);
        List<Integer> shotStarts = new ArrayList<>();
        int shootingTicks = 0;
        for (int i = 0; i < 200; i++) {
            // Re-placed 8 blocks east before every tick, so the distance stays fixed while the
            // centurion moves.
            player.method_5814(centurion.method_23317() + 8, 64, centurion.method_23321());
            boolean wasShooting = centurion.isShooting();
            game.tick(1);
            if (centurion.isShooting() && !wasShooting) shotStarts.add(i);
            // Counts shooting ticks only between the first and second start, which gives the
            // length of one shot.
            if (centurion.isShooting() && shotStarts.size() == 1) shootingTicks++;
        }
        assertEquals(3, shotStarts.size(), shotStarts.toString());
        int gap = shotStarts.get(1) - shotStarts.get(0);
        assertEquals(gap, shotStarts.get(2) - shotStarts.get(1));
        // Equal gaps between three starts within 200 ticks show a fixed cycle. For example, starts
        // at 0, 70 and 140 with a 30-tick shot give gaps of 70, which exceed 30 and so include a
        // rest.
        assertTrue(gap > shootingTicks, "a rest follows each " + shootingTicks + "-tick shot: " + shotStarts);

        TestGame close = TestGame.start();
        Arena.spawn(close, ModEntities.DWARVEN_CENTURION, 0.5, 0.5);
        close.player(3, 64, 0.5);
        close.tick(100);
        // At 2.5 blocks the shooting sound never plays in 100 ticks.
        assertEquals(0, Arena.played(close, ModSounds.DWARVEN_CENTURION_SHOOTING));
    }
}
