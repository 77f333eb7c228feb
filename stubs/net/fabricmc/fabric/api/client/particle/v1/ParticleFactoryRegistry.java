// Stand-in for Fabric API's ParticleFactoryRegistry: particle factories by particle type.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> pending = new HashMap<>();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) { pending.put(type, factory); }

    @SuppressWarnings("unchecked")
    public <T extends class_2394> class_707<T> factoryFor(class_2396<?> type) {
        return (class_707<T>) factories.computeIfAbsent(type, t -> {
            PendingParticleFactory<?> p = pending.get(t);
            // The factory is built on first lookup with a bare class_4002 and then cached, so
            // registering that type again later changes nothing. A type that was never registered
            // gives null.
            return p == null ? null : p.create(new class_4002() {});
        });
    }

    @FunctionalInterface
    public interface PendingParticleFactory<T extends class_2394> { class_707<T> create(class_4002 sprites); }
}
