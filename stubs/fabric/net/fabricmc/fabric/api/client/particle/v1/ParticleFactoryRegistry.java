// Stand-in for Fabric API's ParticleFactoryRegistry: factories go to the client's particle manager.
package net.fabricmc.fabric.api.client.particle.v1;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();

    public static ParticleFactoryRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The factory is created at once with a provider that holds no sprites; Fabric defers this and
     * supplies the loaded sprites.
     */
    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) {
        class_310.method_1551().field_1713.register(type, factory.create(new FabricSpriteProvider() {
        }));
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider provider);
    }

    public interface FabricSpriteProvider extends class_4002 {
    }
}
