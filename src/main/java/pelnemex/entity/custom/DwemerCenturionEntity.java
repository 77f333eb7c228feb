/*
 * Defines a large hostile mob animated through GeckoLib whose combat state sits in six synced data
 * entries that goals write and the tick, the animation predicate and the rotation control read.
 * The movement speed base is forced to zero each tick while the shooting flag is set and put back
 * to 0.3 once it clears. The idle and walk animations come from one controller, and attack clips
 * are fired by name on a second controller. A custom navigation, a step sound limited to one every
 * 12 ticks, a variant saved to NBT and a 60 to 89 experience drop on death round out the
 * behaviour.
 */
package pelnemex.entity.custom;

import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.entity.ai.CustomRevengeGoal;
import pelnemex.entity.ai.dwarven_centurion.DwarvenCenturionMeleeAttackGoal;
import pelnemex.entity.ai.dwarven_centurion.DwarvenCenturionShootingGoal;
import pelnemex.sound.ModSounds;

import net.mebahelsapi.util.LargeEntityPathNodeMaker;
import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1303;
import net.minecraft.class_1315;
import net.minecraft.class_1324;
import net.minecraft.class_1330;
import net.minecraft.class_1347;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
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
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_3763;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;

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

public class DwemerCenturionEntity extends DwemerEntity implements GeoEntity {

    /**
     * Age (field_6012) at which the last step sound played; 0 means none has played yet, which
     * method_5712 treats as "play now".
     */
    private double lastStepTick = 0;

    /**
     * Set by the shooting goal; method_5773 freezes speed while true and predicate then leaves the
     * base animation untouched.
     */
    public static final class_2940<Boolean> SHOOTING =  class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13323);
    /**
     * Read by predicate and by the custom rotation control in method_5963, which takes over body
     * and head turning while it is true.
     */
    public static final class_2940<Boolean> SWINGING =  class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13323);
    public static final class_2940<Float> COOLDOWN =  class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13320);
    /**
     * Defaults to "attack2", which is one of the clip names registered as triggerable on the
     * "attacking" controller.
     */
    public static final class_2940<String> ATTACK_NAME = class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13326);
    public static final class_2940<String> CURRENT_ANIMATION = class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13326);
    /**
     * Integer variant, default 0, persisted under the "Variant" NBT key by method_5652 and
     * method_5749.
     */
    private static final class_2940<Integer> DATA_ID_TYPE_VARIANT =
            class_2945.method_12791(DwemerCenturionEntity.class, class_2943.field_13327);

    /**
     * One cache per entity instance, handed to GeckoLib through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    public DwemerCenturionEntity(class_1299<? extends DwemerEntity> entityType, class_1937 world) {
        super(entityType, world);
        // method_5970 is overridden below to return 360, so this field starts at -360.
        this.field_6191 = -this.method_5970();
        this.method_5971();
    }

    @Override
    public float getCooldown() {
        return this.field_6011.method_12789(COOLDOWN);
    }

    @Override
    public void setCooldown(float cooldown) {
        this.field_6011.method_12778(COOLDOWN, cooldown);
    }

    @Override
    public boolean isShooting() {
        return this.field_6011.method_12789(SHOOTING);
    }

    @Override
    public void setShooting(boolean shooting) {
       this.field_6011.method_12778(SHOOTING, shooting);
    }

    @Override
    public void setSwinging(boolean swinging) {
        this.field_6011.method_12778(SWINGING, swinging);
    }

    @Override
    public boolean isSwinging() {
        return this.field_6011.method_12789(SWINGING);
    }

    @Override
    public void setAttackName(String attackName) {
        this.field_6011.method_12778(ATTACK_NAME, attackName);
    }

    @Override
    public String getAttackName() {
        return this.field_6011.method_12789(ATTACK_NAME);
    }

    @Override
    public String getCurrentAnimation() {
        return this.field_6011.method_12789(CURRENT_ANIMATION);
    }

    @Override
    public void setCurrentAnimation(String animation) {
        this.field_6011.method_12778(CURRENT_ANIMATION, animation);
    }

    /**
     * Health, armor and melee damage are read from the config classes at the moment this builder
     * runs; the 0.3 speed is the same value method_5773 restores after shooting.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23717, 20)
                .method_26868(class_5134.field_23716, ModEntityHealthConfig.dwemerCenturionEntityHealth)
                .method_26868(class_5134.field_23719, 0.3D)
                .method_26868(class_5134.field_23724, ModEntityArmorConfig.dwemerCenturionEntityArmor)
                .method_26868(class_5134.field_23721, ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage)
                .method_26868(class_5134.field_23718, 0.8f)
                .method_26868(class_5134.field_23722, 0.25f);
    }

    @Override
    public boolean shouldDespawnInPeaceful(){
        // True only on difficulty class_1267.field_5801; method_5773 removes the entity on the
        // first tick this holds.
        return (this.method_37908().method_8407() == class_1267.field_5801);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        // Seeds every entry declared above; these defaults are what the getters return until a
        // goal or an NBT load writes a new value.
        super.method_5693(builder);
        builder.method_56912(SHOOTING, false);
        builder.method_56912(SWINGING, false);
        builder.method_56912(COOLDOWN, 0f);
        builder.method_56912(DATA_ID_TYPE_VARIANT, 0);
        builder.method_56912(ATTACK_NAME, "attack2");
        builder.method_56912(CURRENT_ANIMATION, "idle");
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence, so shooting (2) is tried before melee (3), and wandering
        // and looking fill in when neither runs.
        this.field_6201.method_6277(1, new class_1347(this));
        // Steam damage comes from config and is fixed for the goal's lifetime once it is
        // constructed here.
        this.field_6201.method_6277(2, new DwarvenCenturionShootingGoal(this, ModEntityDamageConfig.dwemerCenturionEntitySteamDamage));
        this.field_6201.method_6277(3, new DwarvenCenturionMeleeAttackGoal(this, 1D, 2));
        this.field_6201.method_6277(6, new class_1394(this, 0.8500000238418579d, 1.0f));
        this.field_6201.method_6277(7, new class_1376(this));
        // Retaliation ranks first, then players; the remaining target classes share priority 3.
        this.field_6185.method_6277(1, new CustomRevengeGoal(this, DwemerEntity.class));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1646.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1439.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_3763.class, true));
        this.field_6185.method_6277(3, new class_1400<>(this, class_1642.class, true));
    }

    @Override
    public void method_5773() {
        // super runs first so the normal tick completes before a possible removal.
        super.method_5773();
        if (shouldDespawnInPeaceful()) {
            this.method_5650(class_1297.class_5529.field_26999);
            // Returning here skips the speed handling for a removed entity.
            return;
        }

        // Stand still while shooting, restore the walking speed afterwards
        class_1324 speed = this.method_5996(class_5134.field_23719);
        // The attribute can be null, hence the guard; the base is restored only while it is
        // exactly 0, so any other nonzero base is left as it is. Example: shooting sets 0, and on
        // the first tick after the flag clears 0 becomes 0.3.
        if (speed != null) {
            if (this.isShooting()) speed.method_6192(0d);
            else if (speed.method_6201() == 0) speed.method_6192(0.3d);
        }
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Gives a total of 60 to 89 (nextInt(30) returns 0 to 29); the orbs are spawned only when
        // field_9236 is false.
        int xpToDrop = 60 + this.field_5974.method_43048(30);
        if (!this.method_37908().field_9236) {
            // Each pass lets class_1303.method_5918 choose one orb's share of the remainder,
            // subtracts it and spawns an orb holding that amount at the entity's position.
            while (xpToDrop > 0) {
                int xpAmount = class_1303.method_5918(xpToDrop);
                xpToDrop -= xpAmount;
                this.method_37908().method_8649(new class_1303(this.method_37908(), this.method_23317(), this.method_23318(), this.method_23321(), xpAmount));
            }
        }
    }

    /**
     * If either the swinging or the shooting flag is set, neither branch matches, so the
     * controller keeps whatever clip it already has while the "attacking" controller plays the
     * triggered one.
     */
    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> event) {

        if(event.isMoving() && !this.isSwinging() && !this.isShooting()) {
            event.getController().setAnimation(RawAnimation.begin().then("walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (!event.isMoving() && !this.isSwinging() && !this.isShooting()) {
            event.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Base locomotion controller, blending over 4 ticks between the walk and idle loops chosen
        // by predicate.
        controllers.add(new AnimationController<>(this, "controller", 4, this::predicate));

        // This predicate never picks a clip itself, so nothing plays here unless a goal triggers
        // one of these five names; a name not listed here has no clip on this controller.
        controllers.add(new AnimationController<>(this, "attacking", 4, state -> PlayState.CONTINUE)
                .triggerableAnim("shooting", RawAnimation.begin().then("shooting", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack1", RawAnimation.begin().then("attack1", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack2", RawAnimation.begin().then("attack2", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_dual", RawAnimation.begin().then("attack_dual", Animation.LoopType.PLAY_ONCE))
                .triggerableAnim("attack_double", RawAnimation.begin().then("attack_double", Animation.LoopType.PLAY_ONCE)));
    }

    @SuppressWarnings("deprecation")
    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Anonymous navigation subclass whose only change is how the path node maker is built.
        return new class_1409(this, world) {
            @Override
            protected class_13 method_6336(int range) {
                this.field_6678 = new LargeEntityPathNodeMaker(); // Custom Node Maker for mobs with bounding box bigger than 1x1x1 (width x height x width)
                this.field_6678.method_15(true);
                // The node maker set just above is passed into the new class_13 along with the
                // requested range.
                return new class_13(this.field_6678, range);
            }
        };
    }

    public float method_49476() {
        // Fixed value, independent of the entity's state.
        return 1.1F;
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Uses the same key that method_5749 reads back, so a save followed by a load keeps the
        // variant.
        nbt.method_10569("Variant", this.getTypeVariant());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Writes straight to the data entry, so the loaded variant is synced like any other
        // change.
        this.field_6011.method_12778(DATA_ID_TYPE_VARIANT, nbt.method_10550("Variant"));
    }

    @Override
    public int getTypeVariant() {
        return this.field_6011.method_12789(DATA_ID_TYPE_VARIANT);
    }

    @Nullable
    @Override
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 spawnReason, @Nullable class_1315 entityData) {
        // Adds nothing to the parent's initial-spawn handling.
        return super.method_5943(world, difficulty, spawnReason, entityData);
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // The first step plays at once and records the age; the second check cannot pass in the
        // same call because it needs 12 ticks to have elapsed.
        if (this.lastStepTick == 0) {
            this.method_5783(ModSounds.DWARVEN_CENTURION_WALK, 0.15f, 1.0f);
            this.lastStepTick = this.field_6012;
        }
        // Example: a sound at age 100 leaves steps at 105 and 110 silent, and a step at 112 plays
        // again.
        if (this.lastStepTick + 12 <= this.field_6012) {
            this.method_5783(ModSounds.DWARVEN_CENTURION_WALK, 0.15f, 1.0f);
            this.lastStepTick = this.field_6012;
        }
    }

    @Override
    public int method_5970() {
        // The constructor negates this value to initialise field_6191.
        return 360;
    }

    @Override
    protected class_3414 method_5994() {
        return ModSounds.DWARVEN_CENTURION_AMBIENT_1;
    }

    @Override
    public void method_5966() {
        // Plays the ambient sound at 0.35 volume, skipping a null sound.
        class_3414 sound = this.method_5994();
        if (sound != null) {
            this.method_5783(sound, 0.35f, 1.0f);
        }
    }

    @Override
    protected class_3414 method_6002() {
        return ModSounds.DWARVEN_CENTURION_DEATH_1;
    }

    @Override
    protected void method_6013(class_1282 source) {
        // Hurt sound at 0.45 volume, louder than ambient, chosen through method_6011 below.
        class_3414 sound = this.method_6011(source);
        if (sound != null) {
            this.method_5783(sound, 0.45f, 1.0f);
        }
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        // The two hurt sounds are picked with even odds.
        if (Math.random() < 0.5) {
            return ModSounds.DWARVEN_CENTURION_INJURED_1;
        }
        else return ModSounds.DWARVEN_CENTURION_INJURED_2;
    }

    @Override
    protected class_1330 method_5963() {
        // Custom rotation control: while swinging, the yaw is handled here and the parent logic is
        // bypassed.
        return new class_1330(this) {

            // Parameters that configure the turn speed
            private static final float BODY_TURN_SPEED = 8.0F;

            private static final float HEAD_TURN_SPEED = 12.0F;

            @Override
            public void method_6224() {
                // Each call feeds the current body and head yaw, the entity's own yaw and the
                // matching speed constant into class_3532.method_15388 and applies the two
                // results, with head at 12 and body at 8.
                if (DwemerCenturionEntity.this.isSwinging()) {
                    float yaw = DwemerCenturionEntity.this.method_36454();
                    float bodyYaw = class_3532.method_15388(
                            DwemerCenturionEntity.this.field_6283,
                            yaw,
                            BODY_TURN_SPEED
                    );
                    float headYaw = class_3532.method_15388(
                            DwemerCenturionEntity.this.field_6241,
                            yaw,
                            HEAD_TURN_SPEED
                    );
                    DwemerCenturionEntity.this.method_5636(bodyYaw);
                    DwemerCenturionEntity.this.method_5847(headYaw);
                } else {
                    // When the entity is not swinging, normal look control handles rotation.
                    super.method_6224();
                }
            }
        };
    }

}
