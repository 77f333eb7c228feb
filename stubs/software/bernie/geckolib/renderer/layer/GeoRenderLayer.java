// Stand-in for GeckoLib's GeoRenderLayer: an extra pass a GeoRenderer runs after its model.
package software.bernie.geckolib.renderer.layer;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoRenderLayer<T extends GeoAnimatable> {
    protected final GeoRenderer<T> renderer;

    public GeoRenderLayer(GeoRenderer<T> renderer) { this.renderer = renderer; }


    /** Hook run on each render call of the renderer; nothing by default. */
    public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel, class_4597 bufferSource,
                       float partialTick, int packedLight) {}
}
