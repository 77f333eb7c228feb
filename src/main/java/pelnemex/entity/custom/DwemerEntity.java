/*
 * Defines a hostile mob that is either wild or summoned. A positive SUMMON_TICKS count marks it as
 * summoned, and an optional owner UUID ties it to a living entity. Its state lives in the synced
 * tracker keys declared in the static fields. Those keys get defaults in method_5693 and are saved
 * and loaded through NBT in method_5652 and method_5749. While summoned, the server tick kills the
 * mob once its owner is gone or its count runs out, and the target overrides refuse the owner.
 * Damage from players is scaled by keywords in the held item's name.
 */
package pelnemex.entity.custom;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import pelnemex.sound.ModSounds;

import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_1352;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_9;

import org.jetbrains.annotations.Nullable;

public class DwemerEntity extends class_1588 {
    /**
     * Stacks carried by this mob. When a wild one dies, each stack is passed to method_5775 and
     * the list is emptied; a summoned one does not drop them.
     */
    private final List<class_1799> minedResources = new ArrayList<>();

    /**
     * Synced tracker keys. Each one gets its default in method_5693, and the getters and setters
     * below only read and write them.
     */
    public static final class_2940<Boolean> SHOOTING =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13323);
    public static final class_2940<Boolean> SWINGING =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13323);
    public static final class_2940<Float> COOLDOWN =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13320);
    public static final class_2940<String> ATTACK_NAME =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13326);
    public static final class_2940<Boolean> IS_MINING =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13323);
    public static final class_2940<Integer> MINING_COOLDOWN =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13327);
    public static final class_2940<String> CURRENT_ANIMATION =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13326);

    /**
     * An empty Optional means no owner. setOwnerUuid wraps null as empty, and getOwnerUuid turns
     * empty back into null.
     */
    public static final class_2940<Optional<UUID>> OWNER_UUID =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13313);
    /**
     * Remaining life in ticks. Any value above 0 makes isSummoned true; the default of 0 means
     * wild.
     */
    public static final class_2940<Integer> SUMMON_TICKS =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13327);

    /**
     * Defaults to true, so the age-1 freeze in method_5773 runs only after a caller has set it
     * false. It is also saved in NBT.
     */
    public static final class_2940<Boolean> HAS_SPAWNED =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13323);

    /**
     * Read through getTypeVariant and loaded from the Variant NBT key.
     */
    private static final class_2940<Integer> DATA_ID_TYPE_VARIANT =
            class_2945.method_12791(DwemerEntity.class, class_2943.field_13327);

    /**
     * Age at which a frozen summon is released. The freeze starts at age 1, so the mob stands
     * still for 31 ticks.
     */
    private static final int SPAWN_FREEZE_UNTIL_AGE = 32;
    /**
     * Movement speed to restore after the spawn freeze. A value of 0 means not yet captured, so
     * ensureBaseSpeedCaptured has to run before freezeForSpawn zeroes the attribute.
     */
    private double baseMoveSpeed = 0.0;

    public DwemerEntity(class_1299<? extends class_1588> entityType, class_1937 world) {
        super(entityType, world);
        // method_5970 returns 240 below, so this sets field_6191 to -240.
        field_6191 = -method_5970();
    }

    public float getCooldown() { return field_6011.method_12789(COOLDOWN); }
    public void setCooldown(float cooldown) { field_6011.method_12778(COOLDOWN, cooldown); }

    public boolean isShooting() { return field_6011.method_12789(SHOOTING); }
    public void setShooting(boolean shooting) { field_6011.method_12778(SHOOTING, shooting); }

    public void setSwinging(boolean swinging) { field_6011.method_12778(SWINGING, swinging); }
    public boolean isSwinging() { return field_6011.method_12789(SWINGING); }

    public void setAttackName(String attackName) { field_6011.method_12778(ATTACK_NAME, attackName); }
    public String getAttackName() { return field_6011.method_12789(ATTACK_NAME); }

    public boolean isMining() { return field_6011.method_12789(IS_MINING); }
    public void setMining(boolean mining) { field_6011.method_12778(IS_MINING, mining); }

    public int getMiningCooldown() { return field_6011.method_12789(MINING_COOLDOWN); }
    public void setMiningCooldown(int ticks) { field_6011.method_12778(MINING_COOLDOWN, ticks); }

    public String getCurrentAnimation() { return field_6011.method_12789(CURRENT_ANIMATION); }
    public void setCurrentAnimation(String animation) { field_6011.method_12778(CURRENT_ANIMATION, animation); }

    /**
     * A negative life is clamped to 0, which leaves the mob wild; method_5971 is called either
     * way. For example, lifeTicks -5 stores 0, and isSummoned stays false.
     */
    public void setSummonData(@Nullable UUID owner, int lifeTicks) {
        this.setOwnerUuid(owner);
        this.setSummonTicks(Math.max(0, lifeTicks));
        this.method_5971();
    }

    public void setOwnerUuid(@Nullable UUID uuid) { this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid)); }
    @Nullable public UUID getOwnerUuid() { return this.field_6011.method_12789(OWNER_UUID).orElse(null); }

    public void setSummonTicks(int ticks) { this.field_6011.method_12778(SUMMON_TICKS, ticks); }
    public int getSummonTicks() { return this.field_6011.method_12789(SUMMON_TICKS); }

    public boolean getHasSpawned() {
        return this.field_6011.method_12789(HAS_SPAWNED);
    }

    public void setHasSpawned(boolean value) {
        this.field_6011.method_12778(HAS_SPAWNED, value);
    }

    /**
     * Captures the base speed once. Any positive value already held, including one loaded from
     * NBT, is kept. A missing attribute or a non-positive base falls back to 0.30, the same value
     * setAttributes uses.
     */
    private void ensureBaseSpeedCaptured() {
        if (this.baseMoveSpeed > 0.0) return;
        var inst = this.method_5996(class_5134.field_23719);
        if (inst != null) {
            this.baseMoveSpeed = inst.method_6201();
            if (this.baseMoveSpeed <= 0.0) this.baseMoveSpeed = 0.30;
        } else {
            this.baseMoveSpeed = 0.30;
        }
    }

    /**
     * Zeroes velocity, sets field_6007, stops the navigation and sets the speed attribute's base
     * to 0. If the base were captured after this step, it would read 0 and be replaced by the 0.30
     * fallback.
     */
    private void freezeForSpawn() {
        this.method_18800(0.0, 0.0, 0.0);
        this.field_6007 = true;

        this.method_5942().method_6340();

        var inst = this.method_5996(class_5134.field_23719);
        if (inst != null) {
            inst.method_6192(0.0);
        }
    }

    /**
     * Writes the captured speed back. The capture call here also covers a mob frozen without one;
     * if the attribute was already zeroed, the 0.30 fallback is restored instead.
     */
    private void unfreezeAfterSpawn() {
        ensureBaseSpeedCaptured();
        var inst = this.method_5996(class_5134.field_23719);
        if (inst != null) {
            inst.method_6192(this.baseMoveSpeed);
        }
    }

    public boolean isSummoned() {
        return this.field_6011.method_12789(SUMMON_TICKS) > 0;
    }

    /**
     * False when either the stored UUID or the entity is null, so a mob without an owner owns
     * nothing.
     */
    public boolean isOwner(@Nullable class_1297 entity) {
        UUID owner = getOwnerUuid();
        return owner != null && entity != null && owner.equals(entity.method_5667());
    }

    /**
     * The owner is looked up by UUID only on a class_3218 world. It returns null on the client,
     * when no UUID is set, or when the found entity is not a class_1309.
     */
    @Nullable
    public class_1309 getOwnerEntity() {
        UUID id = getOwnerUuid();
        if (id == null) return null;
        if (this.method_37908() instanceof class_3218 serverWorld) {
            class_1297 entity = serverWorld.method_14190(id);
            return entity instanceof class_1309 livingEntity ? livingEntity : null;
        }
        return null;
    }

    public boolean hasLivingOwner() {
        class_1309 owner = getOwnerEntity();
        return owner != null && owner.method_5805();
    }

    public boolean isWild() {
        return !isSummoned();
    }

    public boolean isOwnedByPlayer() {
        return getOwnerEntity() instanceof class_1657;
    }

    /**
     * An owner that can't be resolved counts as neither a player nor a non-player. The targeting
     * checks below then rest on isWild alone.
     */
    public boolean isOwnedByNonPlayer() {
        class_1309 owner = getOwnerEntity();
        return owner != null && !(owner instanceof class_1657);
    }

    /**
     * True for wild mobs and for summons whose owner resolves to a non-player. False for
     * player-owned summons and for summons whose owner is not found.
     */
    public boolean shouldTargetPlayers() {
        return isWild() || isOwnedByNonPlayer();
    }

    public boolean shouldTargetOverworldTargets() {
        return isWild() || isOwnedByNonPlayer();
    }

    /**
     * Wraps a goal so it can start or continue only while the supplier returns true. The supplier
     * is checked first, so the wrapped goal's own checks are skipped when the goal is disabled.
     * It holds the wrapped goal's controls, and all other calls pass straight through to it.
     */
    protected static class ConditionalGoal extends class_1352 {
        private final class_1352 wrapped;
        private final BooleanSupplier enabled;

        protected ConditionalGoal(class_1352 wrapped, BooleanSupplier enabled) {
            this.wrapped = wrapped;
            this.enabled = enabled;
            this.method_6265(wrapped.method_6271());
        }

        @Override public boolean method_6264() { return enabled.getAsBoolean() && wrapped.method_6264(); }
        @Override public boolean method_6266() { return enabled.getAsBoolean() && wrapped.method_6266(); }
        @Override public void method_6269() { wrapped.method_6269(); }
        @Override public void method_6270() { wrapped.method_6270(); }
        @Override public void method_6268() { wrapped.method_6268(); }
        @Override public boolean method_38846() { return wrapped.method_38846(); }
    }

    public boolean shouldDespawnInPeaceful() {
        return this.method_37908().method_8407() == class_1267.field_5801;
    }

    /**
     * Summons always answer false to this distance check; wild ones use the base rule.
     */
    @Override
    public boolean method_5974(double distanceSquared) {
        if (isSummoned()) return false;
        return super.method_5974(distanceSquared);
    }

    /**
     * Summons always return true here, in line with the method_5971 calls made when they get their
     * life ticks.
     */
    @Override
    public boolean method_17326() {
        if (isSummoned()) return true;
        return super.method_17326();
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // The owner is refused outright; any other target goes through the normal check.
        if (isOwner(target)) return false;
        return super.method_6121(target);
    }

    @Override
    public boolean method_18395(class_1309 target) {
        if (isOwner(target)) return false;
        return super.method_18395(target);
    }

    /**
     * Allied with its owner. With another DwemerEntity, it is allied only when both share the same
     * non-null owner, so two wild ones are not allies and the superclass rule is never consulted
     * for them.
     */
    @Override
    public boolean method_5722(class_1297 other) {
        if (isOwner(other)) return true;
        if (other instanceof DwemerEntity dwemer) {
            UUID owner = getOwnerUuid();
            return owner != null && owner.equals(dwemer.getOwnerUuid());
        }
        return super.method_5722(other);
    }

    @Override
    public void method_5980(@Nullable class_1309 target) {
        // On the server, an owner passed in is replaced by null, which clears the target instead
        // of setting it. Calls on the client pass through unchanged.
        if (!this.method_37908().field_9236 && isOwner(target)) {
            super.method_5980(null);
            return;
        }

        super.method_5980(target);
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // Summon upkeep runs only on the server, after the base tick.
        if (!this.method_37908().field_9236 && isSummoned()) {
            class_1309 owner = getOwnerEntity();

            // A missing or dead owner kills the summon at once with the largest float amount. The
            // return skips the freeze and the countdown.
            if (owner == null || !owner.method_5805()) {
                this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
                return;
            }
            // The freeze runs at age 1 and the release at age 32, both only while HAS_SPAWNED is
            // false. The release sets the flag, so neither branch runs again. The sound's volume
            // and pitch grow with the random factor: a factor of 0.5 gives volume 0.85 and pitch
            // 1.0.
            if (this.field_6012 == 1 && !getHasSpawned()) {
                ensureBaseSpeedCaptured();
                freezeForSpawn();

                this.method_5783(
                        ModSounds.SUMMON,
                        0.75F + this.method_59922().method_43057() * 0.20F,
                        0.80F + this.method_59922().method_43057() * 0.40F
                );
            } else if (this.field_6012 == SPAWN_FREEZE_UNTIL_AGE && !getHasSpawned()) {
                setHasSpawned(true);
                unfreezeAfterSpawn();
            }

            // SUMMON_TICKS counts down once per server tick. A summon created with 100 ticks lives
            // about 100 ticks; it is killed on the tick its last count would be spent, since
            // isSummoned turns false at 0 and a summon at 0 would live on as a wild entity.
            int ticks = getSummonTicks();
            if (ticks <= 1) {
                this.method_5643(this.method_48923().method_48830(), Float.MAX_VALUE);
                return;
            }
            setSummonTicks(ticks - 1);
        }
    }

    /**
     * Registers a default for every key declared above, including the private variant key.
     * HAS_SPAWNED starts true, so ordinary spawns skip the freeze.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SHOOTING, false);
        builder.method_56912(SWINGING, false);
        builder.method_56912(COOLDOWN, 0.0F);
        builder.method_56912(DATA_ID_TYPE_VARIANT, 0);
        builder.method_56912(ATTACK_NAME, "attack");
        builder.method_56912(CURRENT_ANIMATION, "idle");
        builder.method_56912(IS_MINING, false);
        builder.method_56912(MINING_COOLDOWN, 200);
        builder.method_56912(OWNER_UUID, Optional.empty());
        builder.method_56912(SUMMON_TICKS, 0);
        builder.method_56912(HAS_SPAWNED, true);
    }

    /**
     * Attribute set for the mob. Its speed of 0.30 matches the fallback in
     * ensureBaseSpeedCaptured.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23717, 20.0)
                .method_26868(class_5134.field_23716, 35.0)
                .method_26868(class_5134.field_23719, 0.30)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23721, 6.0)
                .method_26868(class_5134.field_23718, 0.6000000238418579)
                .method_26868(class_5134.field_23722, 1.5);
    }

    /**
     * Summoned mobs return before the stacks drop. A wild one drops each stack and then clears the
     * list, so a second call drops nothing.
     */
    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);

        if (isSummoned()) return;

        for (class_1799 stack : minedResources) {
            this.method_5775(stack);
        }
        minedResources.clear();
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        if (Math.random() < 0.5) return ModSounds.DWARVEN_SPIDER_INJURED_1;
        return ModSounds.DWARVEN_SPIDER_INJURED_1;
    }

    @Override
    protected class_3414 method_6002() {
        if (Math.random() < 0.5) return ModSounds.DWARVEN_SPIDER_DEATH_1;
        return ModSounds.DWARVEN_SPIDER_DEATH_1;
    }

    /**
     * Plays the hurt sound at a fixed volume of 0.45 and pitch of 1.0, and skips a null sound.
     */
    @Override
    protected void method_6013(class_1282 source) {
        class_3414 hurtSound = this.method_6011(source);
        if (hurtSound != null) this.method_5783(hurtSound, 0.45F, 1.0F);
    }

    @Override
    public int method_5970() { return 240; }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return ModSounds.DWARVEN_SPIDER_AMBIENT_1;
    }

    /**
     * The ambient sound is played quieter, at 0.35, and skipped when null.
     */
    @Override
    public void method_5966() {
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) this.method_5783(soundEvent, 0.35F, 1.0F);
    }

    /**
     * Builds a class_1409 navigator. Its path is made by a fresh class_14 with method_15(true),
     * stored in field_6678, and a class_13 whose step cost is from.method_44022(to).
     */
    @Override
    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world) {
            @Override
            protected class_13 method_6336(int range) {
                this.field_6678 = new class_14();
                this.field_6678.method_15(true);
                return new class_13(this.field_6678, range) {
                    @Override
                    protected float method_44000(class_9 from, class_9 to) {
                        return from.method_44022(to);
                    }
                };
            }
        };
    }

    /**
     * Owner is written only when set. Since the reader treats a missing Owner key as no owner,
     * null survives the save and load.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("Variant", this.getTypeVariant());

        UUID owner = getOwnerUuid();
        if (owner != null) nbt.method_25927("Owner", owner);

        nbt.method_10569("SummonTicks", getSummonTicks());
        nbt.method_10556("HasSpawned", getHasSpawned());
        nbt.method_10549("BaseMoveSpeed", this.baseMoveSpeed);
    }

    /**
     * Each optional key falls back to the tracker defaults: no owner, 0 ticks (wild) and
     * HAS_SPAWNED true. An absent BaseMoveSpeed leaves the field as it was.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.field_6011.method_12778(DATA_ID_TYPE_VARIANT, nbt.method_10550("Variant"));

        if (nbt.method_25928("Owner")) setOwnerUuid(nbt.method_25926("Owner"));
        else setOwnerUuid(null);

        if (nbt.method_10545("SummonTicks")) setSummonTicks(nbt.method_10550("SummonTicks"));
        else setSummonTicks(0);

        if (nbt.method_10545("HasSpawned")) setHasSpawned(nbt.method_10577("HasSpawned"));
        else setHasSpawned(true);

        if (nbt.method_10545("BaseMoveSpeed")) this.baseMoveSpeed = nbt.method_10574("BaseMoveSpeed");

        // A reloaded summon gets method_5971 again, as setSummonData does.
        if (isSummoned()) method_5971();
    }

    public int getTypeVariant() { return this.field_6011.method_12789(DATA_ID_TYPE_VARIANT); }

    /**
     * Step sound at volume 0.15.
     */
    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        this.method_5783(ModSounds.DWARVEN_SPIDER_WALK, 0.15F, 1.0F);
    }

    /**
     * Only damage whose source entity is a player is scaled. The name from method_7922 of the
     * method_6047 item is lowercased and matched by substring. Piercing names take 0.75 of the
     * amount and blunt names 1.25, so 8 becomes 6 or 10. Piercing is checked first, so a name
     * containing claymore, or pickaxe (which contains axe), counts as piercing.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (source.method_5529() instanceof class_1657 player) {
            class_1799 heldItem = player.method_6047();
            String itemName = heldItem.method_7922().toLowerCase();

            boolean isPiercing =
                    itemName.contains("claw") ||
                            itemName.contains("claymore") ||
                            itemName.contains("cutlass") ||
                            itemName.contains("blade") ||
                            itemName.contains("katana") ||
                            itemName.contains("lance") ||
                            itemName.contains("rapier") ||
                            itemName.contains("scythe") ||
                            itemName.contains("sickle") ||
                            itemName.contains("trident") ||
                            itemName.contains("sword") ||
                            itemName.contains("dagger") ||
                            itemName.contains("axe") ||
                            itemName.contains("war_axe") ||
                            itemName.contains("halberd") ||
                            itemName.contains("spear");

            boolean isBlunt =
                    itemName.contains("anchor") ||
                            itemName.contains("claymore") ||
                            itemName.contains("fist") ||
                            itemName.contains("pickaxe") ||
                            itemName.contains("wand") ||
                            itemName.contains("mace") ||
                            itemName.contains("warhammer") ||
                            itemName.contains("hammer") ||
                            itemName.contains("staff");

            if (isPiercing) amount *= 0.75F;
            else if (isBlunt) amount *= 1.25F;
        }

        return super.method_5643(source, amount);
    }

    /**
     * This override and the two below return early or false while the mob is summoned, so a summon
     * skips the base behaviour they guard. A wild mob keeps it.
     */
    @Override
    protected void method_16077(class_1282 source, boolean causedByPlayer) {
        if (isSummoned()) return;
        super.method_16077(source, causedByPlayer);
    }

    @Override
    protected boolean method_27071() {
        return !isSummoned() && super.method_27071();
    }

    @Override
    public boolean method_6054() {
        return !isSummoned() && super.method_6054();
    }
}
