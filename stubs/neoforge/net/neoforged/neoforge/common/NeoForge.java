// Stand-in for NeoForge 21.1's NeoForge: the game event bus, posted to from the game's hooks.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import standin.Hooks;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().build();

    static {
        Hooks.serverTickStart.add(server -> EVENT_BUS.post(new ServerTickEvent.Pre(server)));
        Hooks.serverTickEnd.add(server -> EVENT_BUS.post(new ServerTickEvent.Post(server)));
        Hooks.entityJoin.add((entity, level) -> EVENT_BUS.post(new EntityJoinLevelEvent(entity, level)).isCanceled());
        Hooks.entityLeave.add((entity, level) -> EVENT_BUS.post(new EntityLeaveLevelEvent(entity, level)));
        Hooks.useEntity.add((player, level, hand, target) -> {
            PlayerInteractEvent.EntityInteract event = EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, hand, target));
            return event.isCanceled() ? event.getCancellationResult() : net.minecraft.class_1269.field_5811;
        });
        Hooks.commands.add(dispatcher -> EVENT_BUS.post(new RegisterCommandsEvent(dispatcher)));
        Hooks.clientTickStart.add(client -> EVENT_BUS.post(new ClientTickEvent.Pre()));
        Hooks.clientTickEnd.add(client -> EVENT_BUS.post(new ClientTickEvent.Post()));
        // All stages are posted back to back from one world-render hook with the same pose stack
        // and camera, while the game posts each at its own point in the frame.
        Hooks.worldRender.add((poseStack, camera) -> {
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack, camera));
            }
        });
    }

    private NeoForge() {
    }
}
