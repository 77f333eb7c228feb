/*
 * Supplies the client-side GeckoLib renderer for the spider block entity, which draws it with a
 * new DwemerSpiderBlockModel.
 */
package pelnemex.block.dwemer_spider_block;

import pelnemex.block.entity.custom.DwemerSpiderBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

@Environment(EnvType.CLIENT)
public class DwemerSpiderBlockRenderer extends GeoBlockRenderer<DwemerSpiderBlockEntity> {

    public DwemerSpiderBlockRenderer(class_5614.class_5615 context) {
        // The renderer context is not used; only the model is passed to the base renderer.
        super(new DwemerSpiderBlockModel());
    }
}
