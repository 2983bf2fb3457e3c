// Stand-in for NeoForge 21.1's RegisterEvent, posted on the mod bus once per registry.
package net.neoforged.neoforge.registries;

import net.minecraft.class_2378;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
    private final class_2378<?> registry;

    public RegisterEvent(class_2378<?> registry) {
        this.registry = registry;
    }

    public class_2378<?> getRegistry() {
        return registry;
    }
}
