/*
 * Checks the dwarven arrow item and the arrow entity it creates, from a player's bow, from a
 * dispenser, and when rendered. Each test instance starts its own TestGame in a field initializer,
 * so with JUnit's per-method instances every test gets a fresh world. The created entity is
 * checked for owner, pickup rule, start position and damage, then added to the world and ticked to
 * see what it hits.
 */
package pelnemex.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.projectile.DwarvenArrowEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1744;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4587;

import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.RawAnimation;

class DwarvenArrowTest {
    private final TestGame game = TestGame.start();
    private final class_1744 item = (class_1744) ModItems.DWARVEN_ARROW;

    @Test
    void shotFromABowItIsOwnedByTheShooterAndHitsWithItsDamage() {
        class_1657 shooter = game.player(0, 64, 0);
        class_1657 target = game.player(0, 64, 1.5);
        class_1665 arrow = item.method_7702(game.world, new class_1799(item), shooter, null);
        assertInstanceOf(DwarvenArrowEntity.class, arrow);
        assertSame(shooter, arrow.method_24921());
        // A player's arrow gets a different pickup value from the creature-shot arrow at the end
        // of this test.
        assertEquals(class_1665.class_1666.field_7593, arrow.field_7572);
        // Starts 0.1 below the shooter's eye height.
        assertEquals(shooter.method_23320() - 0.1, arrow.method_23318(), 1e-9);
        // Base 2 plus the bonus 2; a new bonus takes the old one's place.
        assertEquals(4.0, arrow.method_7448());
        ((DwarvenArrowEntity) arrow).setBonusDamage(3.0);
        // The bonus of 3 replaced the old 2: 2 + 3 = 5, not 2 + 2 + 3.
        assertEquals(5.0, arrow.method_7448());

        // Moves one block per tick along z toward the target 1.5 blocks away.
        arrow.method_18800(0, 0, 1);
        game.world.method_8649(arrow);
        game.tick(1);
        // 15 is the default 20 health less the arrow's 5 damage at this speed of 1.
        assertEquals(15.0F, target.method_6032());
        // Hitting an entity removes the arrow.
        assertTrue(arrow.method_31481());

        // Shot by a creature, it cannot be picked up.
        var sphere = ModEntities.DWARVEN_SPHERE.method_5883(game.world);
        assertEquals(class_1665.class_1666.field_7592, item.method_7702(game.world, new class_1799(item), sphere, null).field_7572);
    }

    @Test
    void dispensedItStartsAtTheDispenserAndIsPickedUpWhereItLands() {
        class_1657 player = game.player(5, 64, 5);
        class_243 dispenser = new class_243(2.5, 64.5, 2.5);
        // A dispensed arrow has no owner, starts exactly at the given position and keeps the
        // default damage of 4.
        class_1665 arrow = (class_1665) item.method_58648(game.world, dispenser, new class_1799(item), class_2350.field_11033);
        assertInstanceOf(DwarvenArrowEntity.class, arrow);
        assertNull(arrow.method_24921());
        assertEquals(0.0, arrow.method_19538().method_1025(dispenser));
        assertEquals(4.0, arrow.method_7448());
        // Falling straight down from y 64.5, it lands within three ticks.
        arrow.method_18800(0, -1, 0);
        game.world.method_8649(arrow);
        game.tick(3);
        assertTrue(arrow.inGround());
        // The player's pickup attempt succeeds even though the player is a few blocks away, and it
        // removes the arrow.
        assertTrue(arrow.method_34713(player));
        assertTrue(arrow.method_31481());
    }

    @Test
    void itPlaysItsIdleAnimationAndItsTooltipReadsTheLangLine() {
        DwarvenArrowEntity arrow = ModEntities.DWARVEN_ARROW.method_5883(game.world);
        // One render pass lets the controller pick its animation, which the next assertion reads.
        class_310.method_1551().method_1561().method_3953(arrow).method_3936(arrow, 0, 0, new class_4587(), null, 0);
        assertEquals(RawAnimation.begin().then("idle", Animation.LoopType.LOOP), arrow.getAnimatableInstanceCache()
                .getManagerForId(arrow.method_5628()).getAnimationControllers().get("controller").getCurrentRawAnimation());

        List<class_2561> tooltip = new ArrayList<>();
        // The tooltip gets exactly one line, the item's lang entry.
        item.method_7851(new class_1799(item), class_1792.class_9635.field_51353, tooltip, class_1836.field_41070);
        assertEquals(List.of("An arrow of Dwemer metal."), tooltip.stream().map(class_2561::getString).toList());
    }
}
