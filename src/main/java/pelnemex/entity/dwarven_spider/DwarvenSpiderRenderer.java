/*
 * Draws spiders on the client through GeckoLib with a new DwarvenSpiderModel. field_4673 is set to
 * 0.45, half of the centurion's 0.9, and the motion threshold is the 0.008 that all three entity
 * renderers share.
 */
package pelnemex.entity.dwarven_spider;

import pelnemex.entity.custom.DwemerSpiderEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class DwarvenSpiderRenderer extends GeoEntityRenderer<DwemerSpiderEntity> {
    public DwarvenSpiderRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DwarvenSpiderModel());
        this.field_4673 = 0.45f;
    }

    @Override
    public float getMotionAnimThreshold(DwemerSpiderEntity animatable) {
        return 0.008f;
    }
}
