/*
 * Summons one entity of the supplied type when the player holds use for at least 20 ticks and then
 * releases. On release the server aims a spawn point from the player's view, searches nearby
 * columns for a spot where the entity fits, removes the player's previous summon, then creates,
 * initializes, stats up and spawns the new one. A static map shared by every staff instance,
 * whatever its entity type, keeps one summon per player, so summoning with either staff replaces
 * the other's summon. Each summon costs one durability point and starts a 60-tick cooldown.
 */
package pelnemex.item.staff;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.item.ModItems;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Generic over the summon class so the created entity is a T and its DwemerEntity methods can be
 * called directly.
 */
public class DwarvenSummoningStaff<T extends DwemerEntity> extends class_1835 {
    //constants
    private static final int CHARGE_TICKS = 20;
    //constants for range and cooldown
    private static final double MAX_RANGE = 8.0D;
    private static final int COOLDOWN_TICKS = 60;

    // tracks owner -> active summon to guarantee only one alive
    private static final Map<UUID, UUID> ACTIVE_SUMMONS = new HashMap<>();

    private final Supplier<class_1299<T>> entityType;

    public DwarvenSummoningStaff(class_1792.class_1793 settings, Supplier<class_1299<T>> entityType) {
        super(settings);
        this.entityType = entityType;
    }

    /**
     * Returns false for creative players, so they cannot break blocks while holding the staff.
     */
    @Override
    public boolean method_7885(class_2680 state, class_1937 world, class_2338 pos, class_1657 miner) {
        return !miner.method_7337();
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    /**
     * This long use time keeps the charge from ending by itself; onStoppedUsing gets elapsed ticks
     * as this value minus remainingUseTicks.
     */
    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        return 72000;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {

        class_1799 stack = user.method_5998(hand);

        // During cooldown the use fails at once, so no charge starts and no sound plays.
        if (user.method_7357().method_7904(stack.method_7909())) {
            return class_1271.method_22431(stack);
        }
        user.method_6019(hand);

        // sound for starting the charge
        if (!world.field_9236) {
            // Played on the server only, with a null source player, so every nearby player hears
            // it, including the user.
            world.method_43128(
                    null,
                    user.method_23317(), user.method_23318(), user.method_23321(),
                    ModSounds.SUMMON_CHARGE,
                    class_3419.field_15248,
                    0.75F,
                    1.15F
            );
        }

        return class_1271.method_22428(stack);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {

        if (!(user instanceof class_1657 player)) return;

        // Releasing with 71985 ticks left gives 72000 - 71985 = 15 used ticks, below CHARGE_TICKS,
        // so nothing happens and no cooldown is set.
        int usedTicks = this.method_7881(stack, player) - remainingUseTicks;

        if (usedTicks < CHARGE_TICKS) return;

        // All later steps need the server world, so the client side stops here.
        if (world.field_9236 || !(world instanceof class_3218 serverWorld)) return;

        class_243 spawnPos = getTargetedSpawnPos(serverWorld, player, MAX_RANGE);

        // special case, there can be only one!
        discardExistingSummon(serverWorld, player);

        T entity = entityType.get().method_5883(serverWorld);
        // The previous summon has already been discarded here, so a failed creation leaves the
        // player with no summon, no cooldown and no durability cost.
        if (entity == null) return;

        entity.method_5808(
                spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350,
                player.method_36454(), 0.0F
        );

        // Initialization runs before the summon data and stats, so the values set after it are the
        // ones the entity carries into the world.
        entity.method_5943(
                serverWorld,
                serverWorld.method_8404(class_2338.method_49638(spawnPos)),
                class_3730.field_16467,
                null
        );

        // The owner UUID stored here is what discardExistingSummon checks before removing this
        // entity later.
        entity.setSummonData(player.method_5667(), ModSummonedEntityStatsConfig.summonLifetimeTicks);
        applySummonedStats(entity);
        entity.setHasSpawned(false);

        serverWorld.method_8649(entity);

        ACTIVE_SUMMONS.put(player.method_5667(), entity.method_5667());

        // swing the staff
        player.method_23667(player.method_6058(), true);

        // stats, damage & cooldown
        player.method_7259(class_3468.field_15372.method_14956(this));

        stack.method_7970(1, player, class_1304.field_6173);

        player.method_7357().method_7906(stack.method_7909(), COOLDOWN_TICKS);
    }

    /**
     * Spheres and spiders take their stats from the config; any other DwemerEntity subclass keeps
     * its default attributes and health.
     */
    private static void applySummonedStats(DwemerEntity entity) {
        float health;
        float armor;
        float meleeDamage;

        if (entity instanceof DwemerSphereEntity) {
            health = ModSummonedEntityStatsConfig.summonedSphereHealth;
            armor = ModSummonedEntityStatsConfig.summonedSphereArmor;
            meleeDamage = ModSummonedEntityStatsConfig.summonedSphereMeleeDamage;
        } else if (entity instanceof DwemerSpiderEntity) {
            health = ModSummonedEntityStatsConfig.summonedSpiderHealth;
            armor = ModSummonedEntityStatsConfig.summonedSpiderArmor;
            meleeDamage = ModSummonedEntityStatsConfig.summonedSpiderMeleeDamage;
        } else {
            return;
        }

        var maxHealthAttribute = entity.method_5996(class_5134.field_23716);
        var armorAttribute = entity.method_5996(class_5134.field_23724);
        var attackDamageAttribute = entity.method_5996(class_5134.field_23721);

        if (maxHealthAttribute != null) {
            maxHealthAttribute.method_6192(health);
        }
        if (armorAttribute != null) {
            armorAttribute.method_6192(armor);
        }
        if (attackDamageAttribute != null) {
            attackDamageAttribute.method_6192(meleeDamage);
        }

        // Set after the max-health base, so the health is not capped at the old maximum; a config
        // health of 40 on an entity whose maximum was 20 ends at 40.
        entity.method_6033(health);
    }




    /**
     * Aims at the block the player looks at within maxRange, or a point maxRange blocks along the
     * look direction when nothing is hit, then hands that point to findSafeSpawnPos.
     */
    private class_243 getTargetedSpawnPos(class_3218 world, class_1657 player, double maxRange) {

        class_239 hit = player.method_5745(maxRange, 1.0F, false);

        class_243 candidate;

        if (hit.method_17783() == class_239.class_240.field_1332 && hit instanceof class_3965 blockHit) {
            // Steps one block out from the hit face, so looking at the top of a floor block at y =
            // 64 gives a candidate in the block at y = 65.
            class_2338 hitPos = blockHit.method_17777().method_10093(blockHit.method_17780());
            candidate = class_243.method_24953(hitPos);
        } else {
            class_243 look = player.method_5828(1.0F);
            candidate = player.method_19538().method_1019(look.method_1021(maxRange));
        }

        class_243 safe = findSafeSpawnPos(world, candidate);
        // When no column yields a fitting spot, the summon goes one block above the player's
        // position with no fit check.
        return safe != null ? safe : player.method_19538().method_1031(0.0D, 1.0D, 0.0D);
    }

    @Nullable
    private class_243 findSafeSpawnPos(class_3218 world, class_243 candidate) {

        // A temporary entity of the summon type, never added to the world, used only to test its
        // bounding box.
        T probe = entityType.get().method_5883(world);
        if (probe == null) return null;

        class_2338 basePos = class_2338.method_49638(candidate);

        int minY = world.method_31607() + 1;
        int maxY = world.method_31600() - 2;

        int startY = clamp(basePos.method_10264(), minY, maxY);

        // Thirteen columns in this order: the candidate's own, the four direct neighbours, the
        // four diagonals, then two blocks out along each axis.
        int[][] offsets = {
                {0, 0},
                {1, 0}, {-1, 0}, {0, 1}, {0, -1},
                {1, 1}, {-1, -1}, {1, -1}, {-1, 1},
                {2, 0}, {-2, 0}, {0, 2}, {0, -2}
        };

        // The first column with any fitting spot wins, even if a later column has one nearer the
        // candidate height.
        for (int[] offset : offsets) {
            int x = basePos.method_10263() + offset[0];
            int z = basePos.method_10260() + offset[1];

            // first try to find a safe spot below so summons can drop to surface
            class_243 found = scanForStand(world, probe, x, z, startY, startY - 24);
            // Scans from startY down to startY - 24 inclusive, so up to 25 heights below are tried
            // before the eight above.
            if (found != null) return found;

            // if not safe below, try slightly above
            found = scanForStand(world, probe, x, z, startY + 1, startY + 8);
            if (found != null) return found;
        }

        return null;
    }

    @Nullable
    private class_243 scanForStand(class_3218 world, T probe, int x, int z, int fromY, int toY) {

        int minY = world.method_31607() + 1;
        int maxY = world.method_31600() - 2;

        // Both ends are clamped to the same range; if they clamp to one y, only that height is
        // tested.
        int y = clamp(fromY, minY, maxY);
        int target = clamp(toY, minY, maxY);
        int dir = (target > y) ? 1 : -1;

        // include target
        while (true) {
            class_2338 feet = new class_2338(x, y, z);
            if (canStandAt(world, probe, feet)) {
                return new class_243(x + 0.5D, y + 0.05D, z + 0.5D);
            }

            // Checking after the test makes target inclusive: from 70 to 67 it tests 70, 69, 68
            // and 67.
            if (y == target) break;
            y += dir;
        }

        return null;
    }

    /**
     * A spot qualifies when the feet block has no collision shape, the block below has one, and
     * the world reports the probe's box at that spot as empty; the block checks run first and skip
     * the box test when they fail.
     */
    private boolean canStandAt(class_3218 world, T probe, class_2338 feetPos) {

        class_2338 below = feetPos.method_10074();

        class_2680 feet = world.method_8320(feetPos);
        class_2680 floor = world.method_8320(below);

        boolean open = feet.method_26220(world, feetPos).method_1110();
        boolean solid = !floor.method_26220(world, below).method_1110();

        if (!open || !solid) return false;

        // Placing the probe here means taller entities are also checked against the blocks above
        // the feet block.
        probe.method_5808(
                feetPos.method_10263() + 0.5D,
                feetPos.method_10264() + 0.05D,
                feetPos.method_10260() + 0.5D,
                0.0F,
                0.0F
        );

        return world.method_8587(probe, probe.method_5829());
    }


    private void discardExistingSummon(class_3218 world, class_1657 player) {

        // The mapping is removed before the search, so it is dropped even if the old entity is no
        // longer found.
        UUID id = ACTIVE_SUMMONS.remove(player.method_5667());
        if (id == null) return;

        MinecraftServer server = world.method_8503();

        for (class_3218 w : server.method_3738()) {
            var entity = w.method_14190(id);
            if (entity instanceof DwemerEntity summon) {
                // Only an entity still marked as summoned and owned by this player is discarded;
                // the search stops at the first match.
                if (summon.isSummoned() && player.method_5667().equals(summon.getOwnerUuid())) {
                    entity.method_31472();
                    return;
                }
            }
        }
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        stack.method_7970(1, attacker, class_1304.field_6173);
        return true;
    }

    /**
     * The staff can be repaired with metal gears, for example in an anvil.
     */
    @Override
    public boolean method_7878(class_1799 stack, class_1799 ingredient) {
        return ingredient.method_31574(ModItems.DWEMER_METAL_GEAR);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
