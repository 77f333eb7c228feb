// Stand-in for GeckoLib's GeoRenderer: a renderer backed by a GeoModel.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /** The model's texture. */
    default class_2960 getTextureLocation(T animatable) { return getGeoModel().getTextureResource(animatable); }
}
