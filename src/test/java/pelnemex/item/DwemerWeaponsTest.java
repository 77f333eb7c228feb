/*
 * Looks up each of the six Dwemer melee weapons by registry id and checks it against its tool
 * material and the player's attributes while it is held. Each row holds the id path under
 * weapon/dwemer/, the material, and the expected attack damage and attack speed. One player holds
 * each weapon in turn, so each row also checks that equipping replaces the previous weapon's
 * modifiers. Emptying the hand at the end must bring both attributes back to the base values of 1
 * and 4.
 */
package pelnemex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1831;
import net.minecraft.class_1839;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

class DwemerWeaponsTest {
    @Test
    void eachMeleeWeaponGivesItsDamageAndSpeedInTheMainHandAndTakesTheRestFromItsMaterial() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0, 64, 0);
        Object[][] weapons = {
                {"dwemer_dagger", ModToolMaterial.DWARVEN_1, 6.0, 2.0},
                {"dwemer_sword", ModToolMaterial.DWARVEN_1, 7.0, 1.6},
                {"dwemer_warhammer", ModToolMaterial.DWARVEN_1, 9.0, 0.8},
                {"dwemer_axe", ModToolMaterial.DWARVEN_1, 7.0, 1.6},
                {"dwemer_war_axe", ModToolMaterial.DWARVEN_2, 8.0, 1.1},
                {"dwemer_mace", ModToolMaterial.DWARVEN_2, 7.0, 1.3}};
        for (Object[] w : weapons) {
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60655("pelnemex", "weapon/dwemer/" + w[0]));
            ModToolMaterial material = (ModToolMaterial) w[1];
            class_1799 stack = new class_1799(item);
            // The row's name is the assertion message, so a failure names the weapon.
            assertEquals(material, ((class_1831) item).method_8022(), (String) w[0]);
            // Held one after another: each weapon's modifiers replace the previous ones.
            player.method_6122(class_1268.field_5808, stack);
            // These are the player's totals, base included; the 1e-9 tolerance absorbs floating
            // error from adding the modifier to the base.
            assertEquals((double) w[2], player.method_45325(class_5134.field_23721), 1e-9, (String) w[0]);
            assertEquals((double) w[3], player.method_45325(class_5134.field_23723), 1e-9, (String) w[0]);
            assertEquals(class_1839.field_8953, item.method_7853(stack));
            // The ingot repairs the weapon and the scrap does not.
            assertTrue(item.method_7878(stack, new class_1799(ModItems.DWEMER_METAL_INGOT)));
            assertFalse(item.method_7878(stack, new class_1799(ModItems.DWEMER_METAL_SCRAP)));
            // The remaining two values come straight from the material, not from settings of the
            // item's own.
            assertEquals(material.method_8025(), item.method_7841());
            assertEquals(material.method_8026(), item.method_7837());
        }
        player.method_6122(class_1268.field_5808, class_1799.field_8037);
        assertEquals(1.0, player.method_45325(class_5134.field_23721), 1e-9);
        assertEquals(4.0, player.method_45325(class_5134.field_23723), 1e-9);
    }
}
