/*
 * Holds the steam particle type and registers it. STEAM_PARTICLE is built at class load, while
 * registerParticles binds it into class_7923.field_41180 and then logs the registration.
 */
package pelnemex.particle;

import pelnemex.PelneMex;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {

    /**
     * FabricParticleTypes.simple() yields a class_2400, the same type that SteamParticle.Factory
     * is declared for.
     */
    public static final class_2400 STEAM_PARTICLE = FabricParticleTypes.simple();

    public static void registerParticles() {
        // Registered under the id pelnemex:steam_particle.
        class_2378.method_10230(class_7923.field_41180,
                class_2960.method_60655("pelnemex", "steam_particle"),
                STEAM_PARTICLE);

        PelneMex.LOGGER.info("Registering particles for pelnemex.");
    }
}
