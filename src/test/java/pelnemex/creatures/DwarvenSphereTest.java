/*
 * Checks a sphere's combat in a test world. It opens with a transform animation and sound when a
 * target becomes available, strikes for the configured melee damage, and closes when the target is
 * gone. In ranged mode it approaches to bow range and shoots arrows carrying the bonus damage. A
 * wild sphere picks up each of four mob types, while a summoned one targets neither its owner nor
 * the mob beside it.
 */
package pelnemex.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.projectile.DwarvenArrowEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1309;
import net.minecraft.class_1439;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_3763;

class DwarvenSphereTest {
    @Test
    void opensForATargetStrikesInReachWithTheConfiguredDamageAndClosesWhenTheTargetIsGone() {
        TestGame game = TestGame.start();
        DwemerSphereEntity sphere = Arena.spawn(game, ModEntities.DWARVEN_SPHERE, 0.5, 0.5);
        class_1657 player = game.player(2, 64, 0.5);
        // With this game mode set, the player is not taken as a target for five ticks; switching
        // it back makes the sphere open within one tick.
        player.setGameMode(true, false);
        game.tick(5);
        assertFalse(sphere.isInCombat());

        player.setGameMode(false, false);
        game.tick(1);
        assertTrue(sphere.isInCombat() && sphere.isTransforming());
        assertEquals("transform", Arena.attackAnim(sphere));
        assertEquals(1, Arena.played(game, ModSounds.DWARVEN_SPHERE_OPEN));
        assertEquals(ModEntityDamageConfig.dwemerSphereEntityMeleeDamage, Arena.firstHit(game, player, 200));
        String attack = Arena.attackAnim(sphere);
        assertTrue(List.of("attack1", "attack2", "attack_double").contains(attack), attack);
        // The double attack has its own swing sound and the other two use one of two sounds.
        // Exactly one swing sound must have played up to the first hit.
        long swingSounds = attack.equals("attack_double") ? Arena.played(game, ModSounds.DWARVEN_SPHERE_ATTACK_3)
                : Arena.played(game, ModSounds.DWARVEN_SPHERE_ATTACK_1) + Arena.played(game, ModSounds.DWARVEN_SPHERE_ATTACK_2);
        assertEquals(1, swingSounds);

        // Taking the target away makes the sphere close on the very next tick.
        player.setGameMode(true, false);
        game.tick(1);
        assertFalse(sphere.isInCombat());
        assertEquals("transform_backward", Arena.attackAnim(sphere));
        assertEquals(1, Arena.played(game, ModSounds.DWARVEN_SPHERE_CLOSE));
    }

    @Test
    void rangedModeClosesToBowRangeAndShootsArrowsWithTheBonusDamage() {
        TestGame game = TestGame.start();
        DwemerSphereEntity sphere = Arena.spawn(game, ModEntities.DWARVEN_SPHERE, 0.5, 0.5);
        sphere.setRangedMode(true);
        class_1657 player = game.player(14.5, 64, 0.5);
        DwarvenArrowEntity arrow = null;
        // Ticks until the first arrow of this type exists, for at most 200 ticks.
        for (int i = 0; i < 200 && arrow == null; i++) {
            game.tick(1);
            arrow = game.world.entities().stream().filter(e -> e instanceof DwarvenArrowEntity).map(e -> (DwarvenArrowEntity) e).findFirst().orElse(null);
        }
        assertSame(sphere, arrow.method_24921());
        // The arrow's damage is a base of 2.0 plus the configured bonus.
        assertEquals(2.0 + ModEntityDamageConfig.dwemerSphereEntityBonusArrowDamage, arrow.method_7448());
        float distance = sphere.method_5739(player);
        // Starting 14 blocks away, the sphere has closed in to between 3 and 9 blocks by the time
        // it fires.
        assertTrue(distance >= 3 && distance <= 9, "holds 6 +- 3 blocks: " + distance);
        assertEquals("attack_bow", Arena.attackAnim(sphere));
        assertEquals(1, Arena.played(game, ModSounds.DWARVEN_SPHERE_BOW_RELEASE));
        assertTrue(Arena.firstHit(game, player, 20) > 0);
    }

    @Test
    void wildSpheresTargetPlayersAndOverworldMobsWhileOwnedOnesSpareThem() {
        TestGame game = TestGame.start();
        // The player is far off and in a game mode that keeps it out of targeting, so only the
        // placed mob can be chosen.
        game.player(0.5, 64, -12).setGameMode(true, false);
        DwemerSphereEntity sphere = Arena.spawn(game, ModEntities.DWARVEN_SPHERE, 0.5, 0.5);
        for (class_1309 mob : List.of(new class_1646(null, game.world), new class_1439(null, game.world),
                new class_3763(null, game.world), new class_1642(null, game.world))) {
            Arena.place(game, mob, 5.5, 0.5);
            game.tick(1);
            assertSame(mob, sphere.method_5968());
            // Removing the mob and ticking once clears it, so the next mob type is the only
            // candidate.
            mob.method_31472();
            game.tick(1);
        }

        TestGame owned = TestGame.start();
        class_1657 owner = owned.player(0.5, 64, 3);
        Arena.place(owned, new class_1646(null, owned.world), 4.5, 0.5);
        DwemerSphereEntity summon = Arena.spawn(owned, ModEntities.DWARVEN_SPHERE, 0.5, 0.5);
        summon.setSummonData(owner.method_5667(), 1000);
        owned.tick(5);
        // After five ticks the summon has targeted neither its owner nor the mob 4 blocks away.
        assertNull(summon.method_5968());
    }
}
