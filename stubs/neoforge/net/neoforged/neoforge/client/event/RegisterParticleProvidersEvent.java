// Stand-in for NeoForge 21.1's RegisterParticleProvidersEvent, posted on the mod bus; providers go
// to the client's particle manager.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_310;
import net.minecraft.class_4002;
import net.minecraft.class_707;
import net.neoforged.bus.api.Event;

public class RegisterParticleProvidersEvent extends Event {
    public <T extends class_2394> void registerSpriteSet(class_2396<T> type, SpriteParticleRegistration<T> registration) {
        class_310.method_1551().field_1713.register(type, registration.create(new class_4002() {
        }));
    }

    /** ParticleEngine.SpriteParticleRegistration */
    public interface SpriteParticleRegistration<T extends class_2394> {
        class_707<T> create(class_4002 sprites);
    }
}
