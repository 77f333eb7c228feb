/*
 * Joins the base chest's storage to a GeckoLib animatable. The base chest is built with
 * ModBlockEntities.DWEMER_CHEST_ENTITY, and its openSound and closeSound hooks are answered with
 * the mod's two chest sounds. GeckoLib reads this entity's animation data from the single cache
 * held in the field below.
 */
package pelnemex.block.entity.custom;

import pelnemex.block.entity.ModBlockEntities;
import pelnemex.sound.ModSounds;

import net.mebahelsapi.block.entity.BaseChestBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

/**
 * GeckoLib block entity of the Dwemer chest; the contents and their per-player split come from the
 * base chest, the open and close sounds from the mod.
 */
public class DwemerChestBlockEntity extends BaseChestBlockEntity implements GeoBlockEntity {

    /**
     * Created with this entity as its owner and returned as it is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);

    public DwemerChestBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.DWEMER_CHEST_ENTITY, pos, state);
    }

    @Override
    protected class_3414 openSound() {
        return ModSounds.DWARVEN_CHEST_OPEN;
    }

    @Override
    protected class_3414 closeSound() {
        return ModSounds.DWARVEN_CHEST_CLOSE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {}
}
