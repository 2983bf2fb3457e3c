// Stand-in for Minecraft 1.21.1's ParticleManager (intermediary class_702): the client's particle
// factories by type, fed by each loader's registration.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_702 {
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public <T extends class_2394> void register(class_2396<T> type, class_707<T> factory) {
        factories.put(type, factory);
    }

    /** The particle the type's factory builds, or null for a type without one. */
    @SuppressWarnings("unchecked")
    public class_703 create(class_2394 effect, class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        class_707<class_2394> factory = (class_707<class_2394>) factories.get(effect.method_10295());
        return factory == null ? null : factory.method_3090(effect, world, x, y, z, vx, vy, vz);
    }
}
