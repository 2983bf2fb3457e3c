// Stand-in for Fabric API's ServerTickEvents: END_SERVER_TICK fires after each server tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

import standin.Hooks;

/**
 * The event fires only after this class loads and hooks itself.
 */
public final class ServerTickEvents {
    public static final Event<EndTick> END_SERVER_TICK = new Event<>(listeners -> server -> listeners.forEach(l -> l.onEndTick(server)));

    static {
        Hooks.serverTickEnd.add(server -> END_SERVER_TICK.invoker().onEndTick(server));
    }

    private ServerTickEvents() {
    }

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
