/*
 * Registers the mod's three custom payloads under protocol version "1". Two are server-to-client
 * payloads handled by GoCatchClientNetworking, and one is a client-to-server payload handled by
 * Networking. register is subscribed to the mod bus by GoCatchNeoForge.
 */
package com.brarorel.cobblemongocatch.neoforge;

import com.brarorel.cobblemongocatch.client.GoCatchClientNetworking;
import com.brarorel.cobblemongocatch.network.Networking;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgeNetworking {
    private static final String PROTOCOL_VERSION = "1";

    private NeoForgeNetworking() {
    }

    public static void register(final RegisterPayloadHandlersEvent event) {
        // optional() lets a peer without these payloads still connect. For this reason both
        // senders check NetworkRegistry.hasChannel before sending.
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION).optional();

        registrar.playToClient(
                Networking.ThrowQualityPayload.ID,
                Networking.ThrowQualityPayload.CODEC,
                (payload, context) -> GoCatchClientNetworking.handleThrowQuality(payload));

        registrar.playToClient(
                Networking.BerryFeedPayload.ID,
                Networking.BerryFeedPayload.CODEC,
                (payload, context) -> GoCatchClientNetworking.handleBerryFeed(payload));

        registrar.playToServer(
                Networking.ClientThrowQualityPayload.ID,
                Networking.ClientThrowQualityPayload.CODEC,
                (payload, context) -> {
                    Player player = context.player();
                    // The payload is forwarded only when the sender is a ServerPlayer, which is
                    // the type the server-side handler takes.
                    if (player instanceof ServerPlayer serverPlayer) {
                        Networking.handleClientThrowQuality(serverPlayer, payload);
                    }
                });
    }
}
