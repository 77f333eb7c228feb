/*
 * Draws the steam projectile on the client with GeckoLib, using SteamProjectileModel for geometry
 * plus an auto-glowing layer. Before each frame the library calls preRender. That method shrinks
 * the pose to 70 percent and turns it toward the entity's motion, then hands over to the library's
 * own pre-render step.
 */
package pelnemex.projectiles.dwemer_centurion;

import pelnemex.entity.projectile.SteamProjectileEntity;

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
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;
import software.bernie.geckolib.util.RenderUtil;

@Environment(EnvType.CLIENT)
public class SteamProjectileRenderer extends GeoEntityRenderer<SteamProjectileEntity> {

    public SteamProjectileRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new SteamProjectileModel());
        // The layer is added once in the constructor. Every projectile this renderer draws
        // therefore gets the glow pass after the base model.
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
    }

    @Override
    public class_1921 getRenderType(SteamProjectileEntity animatable, class_2960 texture, @Nullable class_4597 bufferSource, float partialTick) {
        // Passes every argument through unchanged, so the render type is the library default for
        // the given texture.
        return super.getRenderType(animatable, texture, bufferSource, partialTick);
    }

    @Override
    public void preRender(class_4587 poseStack, SteamProjectileEntity animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, int color) {
        poseStack.method_22905(0.7f, 0.7f, 0.7f); // Skaluj model
        // The scale is uniform, so applying it before the rotation gives the same pose as the
        // reverse order. Both transforms must come before super.preRender so they are already on
        // the pose stack when GeckoLib goes on to draw.
        RenderUtil.faceRotation(poseStack, animatable, partialTick); // Obróć model w kierunku ruchu
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, color);
    }
}
