/*
 * Client-only GeckoLib renderer for the pipe gear's block entity; each instance builds its own
 * DwarvenMetalPipeGearModel and reads nothing from the context it is given.
 */
package pelnemex.block.dwemer_metal_pipe_gear;

import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

@Environment(EnvType.CLIENT)
public class DwarvenMetalPipeGearRenderer extends GeoBlockRenderer<DwemerMetalPipeGearBlockEntity> {
    public DwarvenMetalPipeGearRenderer(class_5614.class_5615 context) {
        super(new DwarvenMetalPipeGearModel());
    }
}
