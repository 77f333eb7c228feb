/*
 * Short-lived steam projectile that damages and slows living targets, spares Dwemer entities, and
 * leaves a particle trail on the client. Hits go through the base collision handler, which
 * dispatches to the entity or block handler here, after which the projectile is discarded on the
 * server side. Each tick counts its age and discards it after 15 ticks; on the client the same
 * tick draws particles between the previous and current positions, so previousPosition must carry
 * across ticks.
 */
package pelnemex.entity.projectile;

import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.particle.ModParticles;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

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

public class SteamProjectileEntity extends class_3857 implements GeoEntity {

    private static final class_1792 DEFAULT_RENDER_ITEM = class_1802.field_8543;
    /**
     * Counted separately on client and server by method_5773; the projectile is discarded on
     * whichever side reaches it.
     */
    private static final int MAX_LIFETIME_TICKS = 15;

    private float damage;
    private int ticksExisted = 0;
    /**
     * Null until the first client tick, which only records the position, since a trail needs two
     * points.
     */
    private class_243 previousPosition;

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    /**
     * Used when the entity is created from its type alone; damage stays 0 here because nothing
     * else sets it.
     */
    public SteamProjectileEntity(class_1299<? extends SteamProjectileEntity> entityType, class_1937 world) {
        super(entityType, world);
        this.method_16940(new class_1799(DEFAULT_RENDER_ITEM));
    }

    public SteamProjectileEntity(class_1937 world, class_1309 owner, float damage) {
        super(ModEntities.STEAM_PROJECTILE, owner, world);
        this.damage = damage;
        this.method_16940(new class_1799(DEFAULT_RENDER_ITEM));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    private <E extends GeoAnimatable> PlayState predicate(AnimationState<E> state) {
        state.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    @Override
    protected class_1792 method_16942() {
        return DEFAULT_RENDER_ITEM;
    }

    @Override
    protected double method_7490() {
        return 0.0D;
    }

    @Override
    protected void method_7488(class_239 hitResult) {
        // The superclass call routes the hit to the entity or block handler first, so the discard
        // comes after their effects.
        super.method_7488(hitResult);
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        class_1297 hit = entityHitResult.method_17782();

        // Dwemer entities take neither damage nor slowness; the early return skips the discard
        // below, though the collision handler above still discards on the server.
        if (hit instanceof DwemerEntity) {
            return;
        }

        if (hit instanceof class_1309 target) {
            class_1297 owner = this.method_24921();
            target.method_5643(this.method_48923().method_48811(this, owner), this.damage);

            // Slowness only applies when the target is not blocking
            if (!target.method_6039()) {
                // 80 ticks is four seconds at 20 ticks per second, at amplifier 0 (level I), with
                // the three flags off.
                class_1293 slow = new class_1293(
                        class_1294.field_5909, 80, 0, false, false, false
                );
                target.method_37222(slow, owner);
            }
        }

        // Non-living entities still end the projectile's flight on the server.
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        class_2680 blockState = this.method_37908().method_8320(blockHitResult.method_17777());
        // Lets the struck block react to the projectile before it is removed.
        blockState.method_26175(this.method_37908(), blockState, blockHitResult, this);
        if (!this.method_37908().field_9236) {
            this.method_31472();
        }
    }

    @Override
    public void method_5773() {
        super.method_5773();

        ticksExisted++;
        // Checked before particle drawing, so the final tick draws no trail.
        if (ticksExisted >= MAX_LIFETIME_TICKS) {
            this.method_31472();
            return;
        }

        if (this.method_37908().field_9236) {
            class_243 currentPosition = this.method_19538();
            generateTrailParticles(currentPosition);
        }
    }

    private void generateTrailParticles(class_243 currentPosition) {
        class_2394 particleType = ModParticles.STEAM_PARTICLE;

        if (previousPosition != null) {
            class_243 movement = currentPosition.method_1020(previousPosition);
            double distance = movement.method_1033();
            // Moves under 0.05 draw nothing, but the position is still recorded below.
            if (distance >= 0.05) {
                // About one sample per 0.1 blocks: a move of 0.55 gives 5 steps, and a move of
                // 0.07 still gives 1.
                int steps = Math.max(1, (int) (distance / 0.1));

                // The inclusive bound visits both ends, so 5 steps mean 6 points and 18 particles
                // at 3 each; the end point is drawn again as the next tick's start.
                for (int i = 0; i <= steps; i++) {
                    double t = (double) i / steps;
                    class_243 particlePos = previousPosition.method_35590(currentPosition, t);
                    for (int j = 0; j < 3; j++) {
                        // Each axis gets a random offset between -0.15 and 0.15 around the sampled
                        // point.
                        double offsetX = (this.field_5974.method_43058() - 0.5) * 0.3;
                        double offsetY = (this.field_5974.method_43058() - 0.5) * 0.3;
                        double offsetZ = (this.field_5974.method_43058() - 0.5) * 0.3;

                        this.method_37908().method_8406(particleType,
                                particlePos.field_1352 + offsetX, particlePos.field_1351 + offsetY, particlePos.field_1350 + offsetZ,
                                0, 0, 0);
                    }
                }
            }
        }

        // Stored after drawing so the next tick interpolates from here.
        previousPosition = currentPosition;
    }
}
