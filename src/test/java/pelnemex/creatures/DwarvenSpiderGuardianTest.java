/*
 * Checks a spider guardian's attacks in a test world. A close swing deals the configured melee
 * damage with the sound of whichever swing was used. A leap starts only at mid range and hurts
 * only a target standing near where it lands.
 */
package pelnemex.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1294;
import net.minecraft.class_1657;

class DwarvenSpiderGuardianTest {
    @Test
    void meleeSwingHitsWithTheConfiguredDamage() {
        TestGame game = TestGame.start();
        DwemerSpiderGuardianEntity guardian = Arena.spawn(game, ModEntities.DWARVEN_SPIDER_GUARDIAN, 0.5, 0.5);
        class_1657 player = game.player(2, 64, 0.5);
        assertEquals(ModEntityDamageConfig.dwemerSpiderGuardianEntityMeleeDamage, Arena.firstHit(game, player, 200));
        var sound = Map.of("attack1", ModSounds.DWARVEN_SPIDER_ATTACK_2, "attack_double", ModSounds.DWARVEN_SPIDER_ATTACK_DOUBLE_1,
                "attack_delay", ModSounds.DWARVEN_SPIDER_ATTACK_DELAY_1).get(Arena.attackAnim(guardian));
        assertEquals(1, Arena.played(game, sound));
    }

    @Test
    void jumpAttackLeapsAtTheTargetAndHitsWhatItLandsNear() {
        TestGame game = TestGame.start();
        DwemerSpiderGuardianEntity guardian = Arena.spawn(game, ModEntities.DWARVEN_SPIDER_GUARDIAN, 0.5, 0.5);
        class_1657 player = game.player(7.5, 64, 0.5);
        Set<String> anims = new HashSet<>();
        // Loops until the player first loses health, or for 200 ticks, so only the leap's damage
        // can show.
        for (int i = 0; i < 200 && player.method_6032() == 20; i++) {
            // The player keeps 7 blocks away until the guardian is in the air, then stands by its landing spot.
            boolean leapt = guardian.method_23318() > 64;
            player.method_5814(guardian.method_23317() + (leapt ? 1 : 7), 64, guardian.method_23321());
            game.tick(1);
            anims.add(Arena.attackAnim(guardian));
        }
        // The whole loss equals the jump damage, so no melee hit landed first.
        assertEquals(20 - ModEntityDamageConfig.dwemerSpiderGuardianEntityJumpDamage, player.method_6032());
        assertTrue(anims.contains("jump_attack"));
        assertEquals(1, Arena.played(game, ModSounds.DWARVEN_SPIDER_JUMP_ATTACK));
        assertTrue(player.method_6026().stream().anyMatch(e -> e.method_5579() == class_1294.field_5909));
    }

    @Test
    void jumpStartsOnlyFiveToTenBlocksAwayAndHurtsOnlyNearTheLanding() {
        // At 12 blocks no leap starts. At 7 exactly one starts in 150 ticks, yet health stays 20.0
        // because the target is held 7 blocks away during the flight. At 3 none starts, and health
        // is left unchecked.
        assertEquals("0 jumps, health 20.0", jumpsWithTargetKeptAt(12));
        assertEquals("1 jumps, health 20.0", jumpsWithTargetKeptAt(7));
        assertTrue(jumpsWithTargetKeptAt(3).startsWith("0 jumps"));
    }

    private static String jumpsWithTargetKeptAt(double distance) {
        TestGame game = TestGame.start();
        DwemerSpiderGuardianEntity guardian = Arena.spawn(game, ModEntities.DWARVEN_SPIDER_GUARDIAN, 0.5, 0.5);
        class_1657 player = game.player(0.5 + distance, 64, 0.5);
        for (int i = 0; i < 150; i++) {
            // Held at a fixed distance along x before every tick, so the guardian's movement never
            // changes the gap.
            player.method_5814(guardian.method_23317() + distance, 64, guardian.method_23321());
            game.tick(1);
        }
        return Arena.played(game, ModSounds.DWARVEN_SPIDER_JUMP_ATTACK) + " jumps, health " + player.method_6032();
    }
}
