/*
 * Measures how much health a spider loses to single hits from different sources and held items.
 * setUp places a player and a spider one block apart in a fresh game. lost resets the spider's
 * hurt cooldown and health before each hit, so several hits in one test are measured
 * independently. A player's hits are scaled by the held item: 0.75 for piercing weapons, 1.25 for
 * blunt ones, unchanged otherwise. Hits from other sources keep their amount.
 */
package pelnemex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

class DwemerWeaponDamageTest {
    private TestGame game;
    private class_1657 player;
    private DwemerEntity spider;

    @BeforeEach
    void setUp() {
        game = TestGame.start();
        player = game.player(0, 64, 0);
        spider = ModEntities.DWARVEN_SPIDER.method_5883(game.world);
        spider.method_5814(1, 64, 0);
        game.world.method_8649(spider);
    }

    /** Health the spider loses to one hit, from full health and with no hurt cooldown left. */
    private float lost(Consumer<DwemerEntity> hit) {
        // Without this, a hit inside the cooldown of the previous one would be cut down or
        // ignored, and the loss would read too small.
        spider.field_6008 = 0;
        // Full health first, so remaining health never caps the measured loss.
        spider.method_6033(spider.method_6063());
        float before = spider.method_6032();
        hit.accept(spider);
        return before - spider.method_6032();
    }

    private float playerHitWith(class_1792 item) {
        player.method_6122(class_1268.field_5808, new class_1799(item));
        // The player attacks the spider with whatever is in the main hand.
        return lost(player::method_7324);
    }

    @Test
    void aPlayersHitTakesThreeQuartersWithPiercingAndFiveQuartersWithBluntWeaponsOthersUnchanged() {
        // Dagger 6 × 0.75 = 4.5 and warhammer 9 × 1.25 = 11.25, using the damage values the
        // weapons test expects.
        assertEquals(6.0F * 0.75F, playerHitWith(ModItems.DWEMER_DAGGER));
        assertEquals(9.0F * 1.25F, playerHitWith(ModItems.DWEMER_WARHAMMER));
        // Other sources pass unchanged, whatever the player holds.
        DwemerEntity sphere = ModEntities.DWARVEN_SPHERE.method_5883(game.world);
        // The same 8 damage comes from a source tied to the sphere and from a generic source;
        // neither is scaled.
        assertEquals(8.0F, lost(s -> s.method_5643(game.world.method_48963().method_48812(sphere), 8.0F)));
        assertEquals(8.0F, lost(s -> s.method_5643(game.world.method_48963().method_48830(), 8.0F)));
    }

    @Test
    void namesInBothListsCountAsPiercingAndNamesInNeitherPassUnchanged() {
        // Factors line up with items by index: the two names from register, then the staff, then
        // the ingot.
        float[] factors = {0.75F, 0.75F, 1.25F, 1.0F};
        class_1792[] items = {register("iron_claymore"), register("stone_pickaxe"), ModItems.DWARVEN_SPHERE_SUMMONING_STAFF, ModItems.DWEMER_METAL_INGOT};
        for (int i = 0; i < items.length; i++) {
            player.method_6122(class_1268.field_5808, new class_1799(items[i]));
            // A player-attributed source dealing 8, with only the held item changing between
            // rounds; for example, the staff gives 8 × 1.25 = 10.
            float amount = lost(s -> s.method_5643(game.world.method_48963().method_48802(player), 8.0F));
            assertEquals(8.0F * factors[i], amount, items[i].method_7876());
        }
    }

    private static class_1792 register(String name) {
        // Registers a plain item under the test namespace, so only its name can decide the factor.
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("test", name), new class_1792(new class_1792.class_1793()));
    }
}
