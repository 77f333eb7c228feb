// Stand-in for Minecraft's ParticleManager: makes particles with the registered factories, keeps
// and ticks them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;

public class class_702 {
    private final List<class_703> particles = new ArrayList<>();
    private final class_638 world;
    public class_702(class_638 world) { this.world = world; }

    public class_703 method_3056(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        // Factories come only from Fabric's registry here; a type with none gives null.
        class_707<class_2394> factory = ParticleFactoryRegistry.getInstance().factoryFor(effect.method_10295());
        if (factory == null) return null;
        class_703 particle = factory.method_3090(effect, world, x, y, z, vx, vy, vz);
        if (particle != null) particles.add(particle);
        return particle;
    }
    public List<class_703> particles() { return particles; }
    public void method_3057() { particles.forEach(class_703::method_3070); particles.removeIf(p -> !p.method_3086()); }
}
