/*
 * Points GeckoLib at the chest's geometry, texture and animation files under the pelnemex
 * namespace; no argument is read, so every chest entity gets the same three.
 */
package pelnemex.block.dwemer_chest;

import pelnemex.block.entity.custom.DwemerChestBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwemerChestModel extends GeoModel<DwemerChestBlockEntity> {
    /**
     * The texture identifier is built once and shared, while the model and animation identifiers
     * are made anew on each call with equal values.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/block/dwemer_chest.png");

    @Override
    public class_2960 getModelResource(DwemerChestBlockEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwemer_chest.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerChestBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerChestBlockEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwemer_chest.animation.json");
    }
}
