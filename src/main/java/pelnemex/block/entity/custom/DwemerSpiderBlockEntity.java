/*
 * Holds the spider block's GeckoLib animation cache. It registers no animation controllers, so
 * this entity drives no animation.
 */
package pelnemex.block.entity.custom;

import pelnemex.block.entity.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public class DwemerSpiderBlockEntity extends class_2586 implements GeoBlockEntity {

    /**
     * Per-instance cache that getAnimatableInstanceCache hands to GeckoLib.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Public counter that nothing in the mod updates.
     */
    public int age = 0;

    public DwemerSpiderBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DWEMER_SPIDER_BLOCK_ENTITY, pos, state);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    /**
     * Adds no controllers; any animation for this block would need a controller registered here.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}

}
