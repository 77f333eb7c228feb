/*
 * Arrow projectile whose damage is raised by a bonus, 2.0 by default, and which plays a looping
 * GeckoLib idle animation. Both constructors and every tick try to add the bonus, but a flag makes
 * the addition happen once and only where the world is not the client side; setBonusDamage keeps
 * the damage consistent whether it runs before or after that addition.
 */
package pelnemex.entity.projectile;

import pelnemex.item.ModItems;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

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

public class DwarvenArrowEntity extends class_1667 implements GeoEntity {
    private double bonusDamage = 2.0;
    /**
     * Guards against adding the bonus again on later ticks.
     */
    private boolean bonusDamageApplied = false;
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DwarvenArrowEntity(class_1299<? extends DwarvenArrowEntity> type, class_1937 world) {
        super(type, world);
        this.applyBonusDamageOnce();
    }

    /**
     * Sets the owner and places the arrow at the owner's position, 0.1 below the height coordinate
     * the owner reports; player owners also get a different pickup setting.
     */
    public DwarvenArrowEntity(class_1299<? extends DwarvenArrowEntity> type, class_1937 world, class_1309 owner) {
        super(type, world);
        this.method_7432(owner);
        this.method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        if (owner instanceof class_1657) {
            this.field_7572 = class_1665.class_1666.field_7593;
        }
        this.applyBonusDamageOnce();
    }

    // Adds the bonus to the base damage once, on the server side only
    private void applyBonusDamageOnce() {
        if (!this.method_37908().field_9236 && !this.bonusDamageApplied) {
            this.method_7438(this.method_7448() + this.bonusDamage);
            this.bonusDamageApplied = true;
        }
    }

    /**
     * Once the bonus is applied, the old bonus is swapped for the new one: damage 4.0 with bonus
     * 2.0 becomes 4.0 - 2.0 + 5.0 = 7.0 for setBonusDamage(5.0). Before that, only the stored
     * value changes and is added later.
     */
    public void setBonusDamage(double bonusDamage) {
        if (this.bonusDamageApplied) {
            this.method_7438(this.method_7448() - this.bonusDamage + bonusDamage);
        }
        this.bonusDamage = bonusDamage;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Repeating the check each tick costs little, since the flag turns it into a no-op after
        // the first addition.
        this.applyBonusDamageOnce();
    }

    @Override
    protected class_1799 method_57314() {
        return new class_1799(ModItems.DWARVEN_ARROW);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> state) {
        state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a transition of 0 ticks, whose predicate keeps the "idle" loop
        // playing.
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }
}
