/*
 * Tells GeckoLib which geometry, texture and animation files draw the steam projectile, all under
 * pelnemex. The argument is ignored, so every projectile looks the same.
 */
package pelnemex.projectiles.dwemer_centurion;

import pelnemex.entity.projectile.SteamProjectileEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class SteamProjectileModel extends GeoModel<SteamProjectileEntity> {
    /**
     * Made once and reused; the model and animation identifiers are built on each call.
     */
    private static final class_2960 TEXTURE =
            class_2960.method_60655("pelnemex", "textures/entity/steam_projectile.png");

    @Override
    public class_2960 getModelResource(SteamProjectileEntity object) {
        return class_2960.method_60655("pelnemex", "geo/steam_projectile.geo.json");
    }

    @Override
    public class_2960 getTextureResource(SteamProjectileEntity animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(SteamProjectileEntity animatable) {
        return class_2960.method_60655("pelnemex", "animations/steam_projectile.animation.json");
    }
}
