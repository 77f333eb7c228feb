/*
 * Supplies GeckoLib with the pipe gear's geometry, texture and animation, all under the pelnemex
 * namespace; no argument is read, so every gear entity uses the same three files.
 */
package pelnemex.block.dwemer_metal_pipe_gear;

import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class DwarvenMetalPipeGearModel extends GeoModel<DwemerMetalPipeGearBlockEntity> {
    /**
     * Built once at class load; the other two identifiers are rebuilt on each call, always with
     * the same value.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/block/dwemer_metal_pipe_gear.png");

    @Override
    public class_2960 getModelResource(DwemerMetalPipeGearBlockEntity object) {
        return class_2960.method_60655("pelnemex", "geo/dwemer_metal_pipe_gear.geo.json");
    }

    @Override
    public class_2960 getTextureResource(DwemerMetalPipeGearBlockEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(DwemerMetalPipeGearBlockEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/dwemer_metal_pipe_gear.animation.json");
    }
}
