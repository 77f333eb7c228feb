/*
 * Uses each of the mod's four spawn eggs on the top face of a floor block and checks the creature
 * it produces. A single player holds each egg in turn in the main hand. The stack's use call gets
 * a hit aimed at the floor block's centre, and the test reads the newest world entity as the
 * spawn. Egg pairs each egg with its entity type and the health, armor and melee damage that the
 * mob's attributes must equal.
 */
package pelnemex.creatures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.entity.ModEntities;
import pelnemex.item.ModSpawnEggs;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

class SpawnEggTest {
    /**
     * The health value serves as both the expected current health and the expected maximum health.
     */
    private record Egg(class_1792 item, class_1299<?> type, double health, double armor, double damage) {}

    @Test
    void eachEggSpawnsItsCreatureOnTheUsedFaceWithItsDefaultAttributes() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0.5, 64, 0.5);
        List<Egg> eggs = List.of(
                new Egg(ModSpawnEggs.DWARVEN_SPIDER_SPAWN_EGG, ModEntities.DWARVEN_SPIDER, ModEntityHealthConfig.dwemerSpiderEntityHealth,
                        ModEntityArmorConfig.dwemerSpiderEntityArmor, ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage),
                new Egg(ModSpawnEggs.DWARVEN_SPIDER_GUARDIAN_SPAWN_EGG, ModEntities.DWARVEN_SPIDER_GUARDIAN, ModEntityHealthConfig.dwemerSpiderGuardianEntityHealth,
                        ModEntityArmorConfig.dwemerSpiderGuardianEntityArmor, ModEntityDamageConfig.dwemerSpiderGuardianEntityMeleeDamage),
                new Egg(ModSpawnEggs.DWARVEN_SPHERE_SPAWN_EGG, ModEntities.DWARVEN_SPHERE, ModEntityHealthConfig.dwemerSphereEntityHealth,
                        ModEntityArmorConfig.dwemerSphereEntityArmor, ModEntityDamageConfig.dwemerSphereEntityMeleeDamage),
                new Egg(ModSpawnEggs.DWARVEN_CENTURION_SPAWN_EGG, ModEntities.DWARVEN_CENTURION, ModEntityHealthConfig.dwemerCenturionEntityHealth,
                        ModEntityArmorConfig.dwemerCenturionEntityArmor, ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage));
        // Each egg gets its own floor block three blocks apart (x 3, 6, 9 and 12), so the spawned
        // mobs never share a spot.
        int x = 3;
        for (Egg egg : eggs) {
            player.method_6122(class_1268.field_5808, new class_1799(egg.item()));
            class_2338 floor = new class_2338(x, 63, 0);
            // The hit lands on the upper face of the floor block, so the mob should stand one
            // block up at y 64, centred at x + 0.5 and z 0.5.
            player.method_5998(class_1268.field_5808).method_7981(new class_1838(player, class_1268.field_5808,
                    new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false)));

            // Relies on the world's entity list putting the newest entity last; the player was
            // added earlier.
            class_1297 spawned = game.world.entities().get(game.world.entities().size() - 1);
            assertEquals(egg.type(), spawned.method_5864());
            assertEquals(List.of(x + 0.5, 64.0, 0.5), List.of(spawned.method_23317(), spawned.method_23318(), spawned.method_23321()));
            class_1308 mob = (class_1308) spawned;
            // Current health equals the configured value, so the mob starts at full health.
            assertEquals(egg.health(), mob.method_6032());
            // method_6063 gives a float. Multiplying by 1.0 widens it to double so that the list
            // equals the doubles in Egg.
            assertEquals(List.of(egg.health(), egg.armor(), egg.damage()), List.of(mob.method_6063() * 1.0,
                    mob.method_45325(class_5134.field_23724), mob.method_45325(class_5134.field_23721)));
            x += 3;
        }
    }
}
