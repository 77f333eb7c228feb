/*
 * Renders the sphere entity through GeckoLib with the sphere model, setting an inherited renderer
 * field at construction and lowering the motion threshold used by animations.
 */
package pelnemex.entity.dwarven_sphere;

import pelnemex.entity.custom.DwemerSphereEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@Environment(EnvType.CLIENT)
public class DwarvenSphereRenderer extends GeoEntityRenderer<DwemerSphereEntity> {
    public DwarvenSphereRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DwarvenSphereModel());
        this.field_4673 = 0.32f;
    }

    @Override
    public class_1921 getRenderType(DwemerSphereEntity animatable, class_2960 texture,
                                     @Nullable class_4597 bufferSource, float partialTick) {
        // Only delegates to the GeckoLib default render type.
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public float getMotionAnimThreshold(DwemerSphereEntity animatable) {
        // GeckoLib treats the entity as moving once its motion exceeds this value, so a small
        // 0.008 lets slight drifts count as movement.
        return 0.008f;
    }
}
