/*
 * Runs a GeckoLib-animated DwemerEntity built for fighting. It has jump and melee attack goals,
 * always has far wandering available, and targets players and four other kinds with no owner, ally
 * or config checks. Its tick does the same difficulty-based removal and MINING_COOLDOWN countdown
 * as DwemerSpiderEntity, though nothing here mines or stores items. Fall damage starts only past
 * five blocks, every sound sent through method_5783 is forced to pitch 0.7, and only "Variant" is
 * saved.
 */
package pelnemex.entity.custom;

import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.entity.ai.CustomRevengeGoal;
import pelnemex.entity.ai.dwarven_spider.DwarvenSpiderGuardianJumpAttackGoal;
import pelnemex.entity.ai.dwarven_spider.DwarvenSpiderGuardianMeleeAttackGoal;
import pelnemex.entity.ai.dwarven_spider.DwarvenSpiderWanderFarGoal;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1315;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_14;
import net.minecraft.class_1400;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1439;
import net.minecraft.class_1588;
import net.minecraft.class_1642;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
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

public class DwemerSpiderGuardianEntity extends DwemerEntity implements GeoEntity {

    /**
     * Synced integer with default 0 set in method_5693, loaded from "Variant" in method_5749.
     */
    private static final class_2940<Integer> DATA_ID_TYPE_VARIANT = class_2945.method_12791(DwemerSpiderGuardianEntity.class, class_2943.field_13327);
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DwemerSpiderGuardianEntity(class_1299<? extends DwemerEntity> entityType, class_1937 world) {
        super(entityType, world);
        // method_5970 returns 240, so field_6191 starts at -240.
        field_6191 = -method_5970();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public boolean shouldDespawnInPeaceful() {
        // True only at the difficulty class_1267.field_5801, which method_5773 checks each tick.
        return this.method_37908().method_8407() == class_1267.field_5801;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // After super, the entity is discarded at that difficulty, then MINING_COOLDOWN drops by
        // one per tick and stops at zero.
        if (shouldDespawnInPeaceful()) {
            this.method_5650(class_1297.class_5529.field_26999);
        }
        if (this.field_6011.method_12789(MINING_COOLDOWN) > 0) {
            this.field_6011.method_12778(MINING_COOLDOWN, this.field_6011.method_12789(MINING_COOLDOWN) - 1);
        }
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_ID_TYPE_VARIANT, 0);
    }

    public static class_5132.class_5133 setAttributes() {
        // Same layout as the spider's attributes, but with the guardian config values and 0.3
        // instead of 0.15 for class_5134.field_23722.
        return class_1588.method_26828().method_26868(class_5134.field_23717, 20.0D).method_26868(class_5134.field_23716, ModEntityHealthConfig.dwemerSpiderGuardianEntityHealth)
                .method_26868(class_5134.field_23719, 0.3D).method_26868(class_5134.field_23724, ModEntityArmorConfig.dwemerSpiderGuardianEntityArmor)
                .method_26868(class_5134.field_23721, ModEntityDamageConfig.dwemerSpiderGuardianEntityMeleeDamage).method_26868(class_5134.field_23718, 0.6f)
                .method_26868(class_5134.field_23722, 0.3f);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(1, new class_1347(this));
        // The jump attack at 2 is tried before the melee goal at 3. Wandering is not wrapped in
        // any condition here, so it stays available.
        this.field_6201.method_6277(2, new DwarvenSpiderGuardianJumpAttackGoal(this));
        this.field_6201.method_6277(3, new DwarvenSpiderGuardianMeleeAttackGoal(this, 1.0, 1));
        this.field_6201.method_6277(5, new DwarvenSpiderWanderFarGoal(this, 1.0, 1));
        this.field_6201.method_6277(7, new class_1376(this));
        // Revenge comes first, then players at 2. The four priority-3 goals take no filter, so any
        // entity of those kinds, including one an owner might protect, can be chosen.
        this.field_6185.method_6277(1, new CustomRevengeGoal(this, DwemerEntity.class));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1646.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_3763.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1642.class, true));
    }

    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {
        // There is no spawn or mining state: it walks while moving and not swinging, idles when
        // still and not swinging, and keeps the last clip during a swing.
        if (event.isMoving() && isSwinging() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
            setCurrentAnimation("walk");
            return PlayState.CONTINUE;
        }
        if (isSwinging() == false) {
            event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
            setCurrentAnimation("idle");
        }
        return PlayState.CONTINUE;
    }

    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // "controller" switches clips with no blend time, while "attacking" always continues and
        // plays only the four clips started by trigger name.
        controllers.add(new AnimationController(this, "controller", 0, this::predicate));
        controllers.add(new AnimationController(this, "attacking", 4, state -> PlayState.CONTINUE)
                .triggerableAnim("jump_attack", RawAnimation.begin().then("jump_attack", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack1", RawAnimation.begin().then("attack1", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_delay", RawAnimation.begin().then("attack_delay", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_double", RawAnimation.begin().then("attack_double", Animation.LoopType.PLAY_ONCE)));
    }

    @Override
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 damageSource) {
        // The five safe blocks are subtracted before super is called, so a fall of 8 passes 3 on,
        // and a fall of 5 or less returns false without calling super. True is returned whenever
        // super ran, whatever super returned.
        float threshold = 5.0F; // number of safe blocks
        float effectiveFall = fallDistance - threshold;

        if (effectiveFall <= 0.0F) {
            return false; // Don't take any damage
        }

        // Apply reduced fall damage
        super.method_5747(effectiveFall, damageMultiplier, damageSource);
        return true;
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
        // The hurt sound is requested at 0.45 and 1.0, but the method_5783 override below turns
        // the pitch into 0.7.
        class_3414 hurtSound = this.method_6011(source);
        if (hurtSound != null) {
            this.method_5783(hurtSound, 0.45f, 1.0f);
        }
    }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Same builder as the spider: a fresh class_14 with method_15(true) is shared with a
        // class_13 whose method_44000 returns a.method_44022(b).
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


    public int method_5970() {
        // The constructor reads this 240 to set field_6191 to -240.
        return 240;
    }

    protected class_3414 method_5994() {
        return ModSounds.DWARVEN_SPIDER_AMBIENT_1;
    }

    @Override
    public void method_5966() {
        // Plays the ambient sound at 0.35, and skips it when null; the pitch ends up 0.7.
        class_3414 soundEvent = this.method_5994();
        if (soundEvent != null) {
            this.method_5783(soundEvent, 0.35f, 1.0f);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Only the variant is saved, because this class keeps no mined items.
        nbt.method_10569("Variant", this.getTypeVariant());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Restores the saved variant into DATA_ID_TYPE_VARIANT.
        this.field_6011.method_12778(DATA_ID_TYPE_VARIANT, nbt.method_10550("Variant"));
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // Plays the step sound at 0.15; the 1.0 pitch becomes 0.7 through the override below.
        this.method_5783(ModSounds.DWARVEN_SPIDER_WALK, 0.15F, 1.0F);
    }

    // All sounds of this entity play at a fixed lower pitch
    @Override
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // Ignores the pitch argument and passes the volume through unchanged, so every method_5783
        // call on this entity, including the hurt, ambient and step sounds, plays at 0.7.
        super.method_5783(sound, volume, 0.7F);
    }
}
