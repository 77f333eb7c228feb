/*
 * Draws DwarvenArrowEntity through GeckoLib with its own DwarvenArrowModel. Before the base
 * pre-render, it enlarges the arrow by a quarter and turns it with RenderUtil.faceRotation.
 */
package pelnemex.projectiles.dwarven_arrow;

import pelnemex.entity.projectile.DwarvenArrowEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.util.RenderUtil;

@Environment(EnvType.CLIENT)
public class DwarvenArrowRenderer extends GeoEntityRenderer<DwarvenArrowEntity> {

    /**
     * Each renderer instance builds its own DwarvenArrowModel.
     */
    public DwarvenArrowRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new DwarvenArrowModel());
    }

    @Override
    public class_1921 getRenderType(DwarvenArrowEntity animatable, class_2960 texture,
                                        @Nullable class_4597 bufferSource, float partialTick) {
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public void preRender(class_4587 poseStack, DwarvenArrowEntity animatable, BakedGeoModel model,
                          class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick,
                          int packedLight, int packedOverlay, int color) {

        // Scaling comes first, so the rotation and every transform applied by super.preRender
        // happen in the enlarged space. Using 1.25 on all three axes keeps proportions, so a model
        // one block long draws 1.25 blocks long.
        poseStack.method_22905(1.25f, 1.25f, 1.25f);

        // partialTick lets faceRotation blend between the entity's previous and current angles,
        // which keeps the turn smooth between ticks.
        RenderUtil.faceRotation(poseStack, animatable, partialTick);
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick,
                packedLight, packedOverlay, color);
    }
}
