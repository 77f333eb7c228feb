// Stand-in for GeckoLib's AutoGlowingGeoLayer: picks the emissive layer of the texture's "_glowmask" twin.
// Nothing is drawn; the layer picked last is kept.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    private class_1921 lastRenderLayer;

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    @Override
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_4597 bufferSource,
                       float partialTick, int packedLight) {
        class_2960 texture = renderer.getTextureLocation(animatable);
        lastRenderLayer = class_1921.method_23026(class_2960.method_60655(texture.method_12836(),
                texture.method_12832().replace(".png", "_glowmask.png")));
        // Only asks the source for the buffer, whereas GeckoLib also re-renders the baked model
        // into it.
        if (bufferSource != null) bufferSource.getBuffer(lastRenderLayer);
    }

}
