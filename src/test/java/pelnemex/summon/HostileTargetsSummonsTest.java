/*
 * Checks which mobs choose a Dwemer creature as their target. A zombie picks a player's summon but
 * not a wild Dwemer, while a villager, and a zombie beside a villager's summon, pick nothing. Each
 * test instance starts a fresh game in its field initializer and builds its own zombie type from
 * the Zombie subclass. Each test registers default attributes for that type before add creates any
 * zombie. add creates a mob, puts it at y 64 and adds it to the world; one tick then lets the
 * targeting goals choose.
 */
package pelnemex.summon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.item.ModItems;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

class HostileTargetsSummonsTest {
    private final TestGame game = TestGame.start();
    /**
     * An entity type built in the test for the Zombie subclass, with the id path zombie.
     */
    private final class_1299<Zombie> zombieType = class_1299.class_1300.method_5903(Zombie::new, class_1311.field_6302).method_5905("zombie");

    /** Like Minecraft's zombie, it sets up its own goals without the base method. */
    static class Zombie extends class_1642 {
        Zombie(class_1299<? extends class_1642> type, class_1937 world) { super(type, world); }
        /**
         * Left empty, so any targeting goal the zombie runs comes from outside this class.
         */
        @Override protected void method_5959() {}
    }

    private <T extends class_1308> T add(class_1299<T> type, double x, double z) {
        T mob = type.method_5883(game.world);
        mob.method_5814(x, 64, z);
        game.world.method_8649(mob);
        return mob;
    }

    @Test
    void aZombieHuntsAPlayersSummonButNotAWildDwemer() {
        // Attributes must be registered for the type before add creates a zombie of it.
        FabricDefaultAttributeRegistry.register(zombieType, class_1588.method_26828());

        class_1657 player = game.player(0.5, 64, 0.5);
        // A wild Dwemer beside a zombie is left alone.
        DwemerEntity wild = add(ModEntities.DWARVEN_SPHERE, -10.5, -10.5);
        class_1642 zombie = add(zombieType, -12.5, -10.5);
        game.tick(1);
        // Two blocks from the wild sphere, the zombie still has no target after a tick.
        assertNull(zombie.method_5968());
        // Removed so it cannot be picked in the next step.
        wild.method_31472();

        DwemerEntity summon = Summons.summon(game, player, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF);
        // Three blocks along x from the summon.
        zombie.method_5814(summon.method_23317() + 3, 64, summon.method_23321());
        game.tick(1);
        assertEquals(summon, zombie.method_5968());
    }

    @Test
    void onlyHostileMobsHuntAndOnlySummonsOfAPlayer() {
        FabricDefaultAttributeRegistry.register(zombieType, class_1588.method_26828());
        class_1299<class_1646> villagerType = class_1299.class_1300.method_5903(class_1646::new, class_1311.field_17715).method_5905("villager");
        // The villager type gets the same attribute set as the zombie, so attributes are not what
        // tells the two apart.
        FabricDefaultAttributeRegistry.register(villagerType, class_1588.method_26828());
        class_1657 player = game.player(0.5, 64, 0.5);
        Summons.summon(game, player, ModItems.DWARVEN_SPHERE_SUMMONING_STAFF);

        // Beside the player's summon: a villager, which is no hostile mob.
        class_1646 villager = add(villagerType, 3.5, 8.5);
        // Far off: a zombie beside a summon owned by a villager.
        class_1646 master = add(villagerType, -20.5, -20.5);
        DwemerEntity servant = ModEntities.DWARVEN_SPHERE.method_5883(game.world);
        // Owned by the villager's UUID instead of a player's.
        servant.setSummonData(master.method_5667(), 1000);
        servant.method_5814(-18.5, 64, -20.5);
        game.world.method_8649(servant);
        class_1642 zombie = add(zombieType, -16.5, -20.5);

        game.tick(1);
        assertNull(villager.method_5968());
        // The zombie stands two blocks from the villager's summon yet has no target.
        assertNull(zombie.method_5968());
    }
}
