/*
 * Client-only GeckoLib renderer for the guardian with its own DwarvenSpiderGuardianModel.
 * field_4673 is 0.55, between the spider's 0.45 and the centurion's 0.9, and the 0.008 motion
 * threshold matches both.
 */
package pelnemex.entity.dwarven_spider_guardian;

import pelnemex.entity.custom.DwemerSpiderGuardianEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class DwarvenSpiderGuardianRenderer extends GeoEntityRenderer<DwemerSpiderGuardianEntity> {
    public DwarvenSpiderGuardianRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DwarvenSpiderGuardianModel());
        this.field_4673 = 0.55f;
    }

    @Override
    public float getMotionAnimThreshold(DwemerSpiderGuardianEntity animatable) {
        return 0.008f;
    }
}
