// Stand-in for Fabric API's WorldRenderEvents: LAST fires after the rest of the world is drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

import standin.Hooks;

public final class WorldRenderEvents {
    public static final Event<Last> LAST = new Event<>(listeners -> context -> listeners.forEach(l -> l.onLast(context)));

    static {
        Hooks.worldRender.add((poseStack, camera) -> LAST.invoker().onLast(new WorldRenderContext(poseStack, camera)));
    }

    private WorldRenderEvents() {
    }

    public interface Last {
        void onLast(WorldRenderContext context);
    }
}
