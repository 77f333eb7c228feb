/*
 * Client-only GeckoLib renderer for the centurion: it builds a DwarvenCenturionModel per instance,
 * sets field_4673 to 0.9, the largest of the three entity renderers, and returns a motion
 * threshold of 0.008.
 */
package pelnemex.entity.dwarven_centurion;

import pelnemex.entity.custom.DwemerCenturionEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class DwarvenCenturionRenderer extends GeoEntityRenderer<DwemerCenturionEntity> {
    public DwarvenCenturionRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DwarvenCenturionModel());
        this.field_4673 = 0.9f;
    }

    @Override
    public float getMotionAnimThreshold(DwemerCenturionEntity animatable) {
        return 0.008f;
    }
}
