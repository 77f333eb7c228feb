/*
 * Runs a GeckoLib-animated DwemerEntity that can follow an owner and fight chosen targets, and
 * that runs MineOreGoal and far wandering while isWild holds. Block drops passed to
 * collectDroppedItems are copied into minedResources, which is written to NBT, read back, and
 * spilled into the world on death, so mined items last through saving until the spider dies. Each
 * tick counts the synced MINING_COOLDOWN down and removes the entity when the world difficulty
 * equals class_1267.field_5801. The animation predicates read synced state (getHasSpawned,
 * IS_MINING, isSwinging) to choose summon, walk, mine or idle, while attack clips start only by
 * trigger name.
 */
package pelnemex.entity.custom;

import java.util.ArrayList;
import java.util.List;

import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.entity.ai.CustomRevengeGoal;
import pelnemex.entity.ai.dwarven_spider.DwarvenSpiderMeleeAttackGoal;
import pelnemex.entity.ai.dwarven_spider.DwarvenSpiderWanderFarGoal;
import pelnemex.entity.ai.dwarven_spider.MineOreGoal;
import pelnemex.entity.ai.summon.FollowOwnerGoal;
import pelnemex.entity.ai.summon.OwnerHurtByTargetGoal;
import pelnemex.entity.ai.summon.OwnerHurtTargetGoal;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1315;
import net.minecraft.class_1330;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_14;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1439;
import net.minecraft.class_1548;
import net.minecraft.class_1559;
import net.minecraft.class_1560;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3763;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_9;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

public class DwemerSpiderEntity extends DwemerEntity implements GeoEntity {

    /**
     * Holds independent copies of every stack gathered by collectDroppedItems and is the only
     * store of mined items here: it is filled on the server, saved under "MinedResources",
     * restored on load and emptied on death.
     */
    private final List<class_1799> minedResources = new ArrayList<>();
    /**
     * Synced integer registered for this class; method_5693 gives it the default 0 and method_5749
     * loads the saved "Variant" into it.
     */
    private static final class_2940<Integer> DATA_ID_TYPE_VARIANT = class_2945.method_12791(DwemerSpiderEntity.class, class_2943.field_13327);
    /**
     * Created once per entity and handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DwemerSpiderEntity(class_1299<? extends DwemerEntity> entityType, class_1937 world) {
        super(entityType, world);
        // method_5970 returns 240 here, so field_6191 starts at -240.
        field_6191 = -method_5970();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean shouldDespawnInPeaceful() {
        // True only at the difficulty class_1267.field_5801; method_5773 checks it every tick.
        return this.method_37908().method_8407() == class_1267.field_5801;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs after super.method_5773, so the normal update for this tick has already happened
        // before the entity is discarded with reason class_1297.class_5529.field_26999.
        if (shouldDespawnInPeaceful()) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
        // Counts MINING_COOLDOWN down by one per tick and stops at zero: a value of 3 reaches 0
        // after three ticks and is then left alone, so it never goes negative.
        if (this.field_6011.method_12789(MINING_COOLDOWN) > 0) {
            this.field_6011.method_12778(MINING_COOLDOWN, this.field_6011.method_12789(MINING_COOLDOWN) - 1);
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Every tracked value must be given a default in this builder before it can be read or
        // set, so the variant is registered here after the parent's entries.
        builder.method_56912(DATA_ID_TYPE_VARIANT, 0);
    }

    /**
     * Builds on class_1588.method_26828. Three values come from the health, armor and melee damage
     * config classes and are read each time this runs; the rest are the fixed numbers 20.0, 0.3,
     * 0.6 and 0.15.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828().method_26868(class_5134.field_23717, 20.0D).method_26868(class_5134.field_23716, ModEntityHealthConfig.dwemerSpiderEntityHealth)
                .method_26868(class_5134.field_23719, 0.3D).method_26868(class_5134.field_23724, ModEntityArmorConfig.dwemerSpiderEntityArmor)
                .method_26868(class_5134.field_23721, ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage).method_26868(class_5134.field_23718, 0.6f)
                .method_26868(class_5134.field_23722, 0.15f);
    }

    @Override
    protected void method_5959() {
        // Movement goals run by priority number, lowest first, so FollowOwnerGoal at 0 comes
        // before everything else. Mining at 3 and far wandering at 5 are wrapped in
        // ConditionalGoal with isWild as the check.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new DwarvenSpiderMeleeAttackGoal(this, 1.0, 0));
        this.field_6201.method_6277(3, new ConditionalGoal(new MineOreGoal(this), this::isWild));
        this.field_6201.method_6277(0, new FollowOwnerGoal(this, 1.0, 7.0F, 5.0F, 20.0f));
        this.field_6201.method_6277(5, new ConditionalGoal(new DwarvenSpiderWanderFarGoal(this, 1.0, 1), this::isWild));
        this.field_6201.method_6277(7, new class_1376(this));
        // Target goals in priority order: the two owner goals, then CustomRevengeGoal given
        // DwemerEntity.class, then players at 4, four class_1400 goals sharing priority 5, and the
        // class_1588 goal at 6.
        this.field_6185.method_6277(1, new OwnerHurtByTargetGoal(this));
        this.field_6185.method_6277(2, new OwnerHurtTargetGoal(this));
        this.field_6185.method_6277(3, new CustomRevengeGoal(this, DwemerEntity.class));
        // A player is picked only while shouldTargetPlayers is true, and the owner is always
        // excluded.
        this.field_6185.method_6277(4, new class_1400<>(this, class_1657.class, true, player -> shouldTargetPlayers() && !this.isOwner(player)));
        // The four priority-5 goals share one filter: shouldTargetOverworldTargets must hold, and
        // the candidate must be neither the owner nor accepted by method_5722.
        this.field_6185.method_6277(5, new class_1400<>(this, class_1646.class, true, villager -> shouldTargetOverworldTargets() && !this.isOwner(villager) && !this.method_5722(villager)));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1439.class, true, golem -> shouldTargetOverworldTargets() &&  !this.isOwner(golem) && !this.method_5722(golem)));
        this.field_6185.method_6277(5, new class_1400<>(this, class_3763.class, true, raider -> shouldTargetOverworldTargets() && !this.isOwner(raider) && !this.method_5722(raider)));
        this.field_6185.method_6277(5, new class_1400<>(this, class_1642.class, true, zombie -> shouldTargetOverworldTargets() && !this.isOwner(zombie) && !this.method_5722(zombie)));
        this.field_6185.method_6277(6, new class_1400<>(this, class_1588.class, true, target -> {
            // Hostile mobs are only targeted when owned by a player
            if (!this.isOwnedByPlayer()) return false; // No targeting if not owned by a player
            if (target instanceof class_1548) return false; // Creepers are skipped
            if (target instanceof class_1560) return false; // Endermen are skipped
            if (target instanceof class_1559) return false; // Endermites are skipped

            // Only target mobs that are not the owner and not allied
            return !this.isOwner(target) && !this.method_5722(target);
        }));
    }

    //Mining Drops Method
    public void collectDroppedItems(class_2338 pos) {
        // The block state is read before the client check, but it is only used in the server
        // branch.
        class_1937 world = this.method_37908();
        class_2680 blockState = world.method_8320(pos);

        // Returns on the client side, so drops are gathered only when the world is a class_3218.
        // This method never changes or removes the block itself.
        if (world.field_9236) {
            return;
        }

        if (world instanceof class_3218 sw) {
            // Computes the drop list for the current state with a null last argument. Each stack
            // is copied with method_7972 before storing, so later changes to the returned stacks
            // cannot alter minedResources.
            var drops = class_2248.method_9562(blockState, sw, pos,  null);
            for (class_1799 drop : drops) {
                minedResources.add(drop.method_7972());
            }
            return;
        }
    }

    //Dropping items on death
    @Override
    public void method_6078(class_1282 source) {
        // super runs first, then every stored stack is dropped at the entity through method_5775.
        super.method_6078(source);
            for (class_1799 stack : minedResources) {
                this.method_5775(stack);
            }
        // Clearing afterwards means a second call drops nothing, and a save after death writes an
        // empty "MinedResources" list.
        minedResources.clear();
    }

    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        // Order decides the clip. While getHasSpawned is false this controller stops and leaves
        // the summon clip to the spawning controller. Walking wins over mining and mining over
        // idle, so moving with IS_MINING true gives "walk".
        if (this.getHasSpawned() == false) {
            return PlayState.STOP;
        }
        if (event.isMoving() && isSwinging() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
            setCurrentAnimation("walk");
            return PlayState.CONTINUE;
        }
        if (this.method_5841().method_12789(IS_MINING) && isSwinging() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("mine", Animation.LoopType.LOOP));
            setCurrentAnimation("mine");
            return PlayState.CONTINUE;
        }
        if (isSwinging() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
            setCurrentAnimation("idle");
        }
        // Reached while isSwinging is true: no new clip is set, so whatever this controller set
        // last keeps playing.
        return PlayState.CONTINUE;
    }

    private <E extends GeoAnimatable> PlayState spawnPredicate(AnimationState<E> event) {
        // Plays "summon" once while getHasSpawned is false, and stops this controller once it
        // turns true.
        if (this.getHasSpawned() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("summon", Animation.LoopType.PLAY_ONCE));
            return PlayState.CONTINUE;
        }
        return PlayState.STOP;
    }

    /**
     * Three controllers run side by side. "spawning" has no blend time, "controller" blends over 4
     * ticks between the state-driven loops, and "attacking" always continues but plays only the
     * clips started by their trigger names.
     */
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Spawning
        controllers.add(new AnimationController(this, "spawning", 0, this::spawnPredicate));
        controllers.add(new AnimationController(this, "controller", 4, this::predicate)
                .setSoundKeyframeHandler(state -> {
                    // Every sound keyframe in this controller's clips leads here without a check
                    // of which keyframe fired, and the handler exits while field_9236 is false.
                    if (!this.method_37908().field_9236) {
                        return;
                    }
                    // The mining sound plays here on the client at volume 0.5 and pitch 0.6.
                    this.method_37908().method_8486(this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.DWARVEN_SPIDER_MINING, this.method_5634(), 0.5f, 0.6f, false);
                }));
        controllers.add(new AnimationController(this, "attacking", 4, state -> PlayState.CONTINUE)
                .triggerableAnim("attack1", RawAnimation.begin().then("attack1", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack2", RawAnimation.begin().then("attack2", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack3", RawAnimation.begin().then("attack3", Animation.LoopType.PLAY_ONCE)));
    }

    protected class_3414 method_6011(class_1282 source) {
        return (Math.random() < 0.5 ?
                ModSounds.DWARVEN_SPIDER_INJURED_1:
                ModSounds.DWARVEN_SPIDER_INJURED_1);
    }

    protected class_3414 method_6002() {
        return (Math.random() < 0.5 ?
                ModSounds.DWARVEN_SPIDER_DEATH_1 :
                ModSounds.DWARVEN_SPIDER_DEATH_1);
    }

    @Override
    protected void method_6013(class_1282 source) {
        // Plays whatever method_6011 returns at volume 0.45 and pitch 1.0, and skips a null sound.
        class_3414 hurtSound = this.method_6011(source);
        if (hurtSound != null) {
            this.method_5783(hurtSound, 0.45f, 1.0f);
        }
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // method_6336 replaces field_6678 with a fresh class_14, calls method_15(true) on it, and
        // hands that same instance to the class_13, so the navigation and its builder share one
        // class_14. The builder's method_44000 is overridden to return a.method_44022(b).
        return new class_1409(this, world) {
            @Override
            protected class_13 method_6336(int range) {
                this.field_6678 = new class_14();
                this.field_6678.method_15(true);
                return new class_13(this.field_6678, range) {
                    @Override
                    protected float method_44000(class_9 a, class_9 b) {
                        return a.method_44022(b); // Prioritize closest path
                    }
                };
            }
        };
    }


    /**
     * The constructor reads this 240 to set field_6191 to -240.
     */
    public int method_5970() {
        return 240;
    }

    protected class_3414 method_5994() {
        return ModSounds.DWARVEN_SPIDER_AMBIENT_1;
    }

    @Override
    public void method_5966() {
        // Plays the ambient sound at volume 0.35 and pitch 1.0, and skips it when method_5994
        // returns null.
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            this.method_5783(soundEvent, 0.35f, 1.0f);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Writes the variant from getTypeVariant.
        nbt.method_10569("Variant", this.getTypeVariant());
        // The mined stacks are kept for the drop on death.
        class_2499 mined = new class_2499();
        // Encodes each stack with the registry access from method_56673 into one list stored under
        // "MinedResources".
        for (class_1799 stack : minedResources) {
            mined.add(stack.method_57358(this.method_56673()));
        }
        nbt.method_10566("MinedResources", mined);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        this.field_6011.method_12778(DATA_ID_TYPE_VARIANT, nbt.method_10550("Variant"));
        // Clearing before loading makes a read into an existing entity replace the list rather
        // than append to it.
        minedResources.clear();
        // Reads the list with element type class_2520.field_33260. method_57360 yields an
        // Optional, and entries that fail to decode are dropped, so the loaded list can be shorter
        // than the saved one.
        class_2499 mined = nbt.method_10554("MinedResources", class_2520.field_33260);
        for (int i = 0; i < mined.size(); i++) {
            class_1799.method_57360(this.method_56673(), mined.method_10602(i)).ifPresent(minedResources::add);
        }
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
       // Plays the step sound at volume 0.15 whatever the position and block state.
       this.method_5783(ModSounds.DWARVEN_SPIDER_WALK, 0.15F, 1.0F);
    }

    @Override
    protected class_1330 method_5963() {
        // While isSwinging is true, this look control skips the default update and only moves
        // field_6283 and field_6241 toward method_36454 through class_3532.method_15388, with
        // limits 8 and 12. Otherwise super.method_6224 runs as usual.
        return new class_1330(this) {
            private static final float BODY_TURN_SPEED = 8.0F;
            private static final float HEAD_TURN_SPEED = 12.0F;
            @Override
            public void method_6224() {
                if (DwemerSpiderEntity.this.isSwinging()) {
                    // Turn body and head smoothly toward the current yaw while swinging
                    float targetYRot = DwemerSpiderEntity.this.method_36454();

                    float clampedYRot = class_3532.method_15388(DwemerSpiderEntity.this.field_6283, targetYRot, BODY_TURN_SPEED);
                    float clampedHeadRot = class_3532.method_15388(DwemerSpiderEntity.this.field_6241, targetYRot, HEAD_TURN_SPEED);

                    // The two results are applied, then the early return keeps super.method_6224
                    // from overriding them during a swing.
                    DwemerSpiderEntity.this.method_5636(clampedYRot);
                    DwemerSpiderEntity.this.method_5847(clampedHeadRot);
                    return;
                }
    
                super.method_6224();
            }
    
        };
    }

}
