// Stand-in for Fabric API's ServerEntityEvents: an entity loaded into or unloaded from a server level.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

import standin.Hooks;

public final class ServerEntityEvents {
    public static final Event<Load> ENTITY_LOAD = new Event<>(listeners -> (entity, level) -> listeners.forEach(l -> l.onLoad(entity, level)));
    public static final Event<Unload> ENTITY_UNLOAD = new Event<>(listeners -> (entity, level) -> listeners.forEach(l -> l.onUnload(entity, level)));

    static {
        // Fabric's load event cannot cancel the entity.
        Hooks.entityJoin.add((entity, level) -> {
            ENTITY_LOAD.invoker().onLoad(entity, level);
            return false;
        });
        Hooks.entityLeave.add((entity, level) -> ENTITY_UNLOAD.invoker().onUnload(entity, level));
    }

    private ServerEntityEvents() {
    }

    public interface Load {
        void onLoad(class_1297 entity, class_3218 level);
    }

    public interface Unload {
        void onUnload(class_1297 entity, class_3218 level);
    }
}
