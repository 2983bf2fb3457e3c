/*
 * Registers the mod's three payload types with Fabric and hooks their receivers.
 * registerServerHandlers and registerClientHandlers each call registerPayloads first, so either
 * side can be set up first and still find the types registered. A separate boolean flag guards
 * each method, so repeated calls don't register a type or receiver twice. Each receiver passes its
 * payload to Networking or GoCatchClientNetworking through the server's or client's execute.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.brarorel.cobblemongocatch.client.GoCatchClientNetworking;
import com.brarorel.cobblemongocatch.network.Networking;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class FabricNetworking {
    private static boolean payloadRegistered;
    private static boolean serverHandlersRegistered;
    private static boolean clientHandlersRegistered;

    private FabricNetworking() {
    }

    public static void registerPayloads() {
        // The flag is set only after all three registrations, so a later call returns here.
        if (payloadRegistered) return;
        PayloadTypeRegistry.playS2C().register(Networking.ThrowQualityPayload.ID, Networking.ThrowQualityPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(Networking.BerryFeedPayload.ID, Networking.BerryFeedPayload.CODEC);
        // Only this type goes client to server; the two above go server to client.
        PayloadTypeRegistry.playC2S().register(Networking.ClientThrowQualityPayload.ID, Networking.ClientThrowQualityPayload.CODEC);
        payloadRegistered = true;
    }

    public static void registerServerHandlers() {
        registerPayloads();
        // This is checked after registerPayloads, so the payload types are in place even on a
        // repeated call.
        if (serverHandlersRegistered) return;
        ServerPlayNetworking.registerGlobalReceiver(Networking.ClientThrowQualityPayload.ID,
                (payload, context) -> context.server().execute(() -> Networking.handleClientThrowQuality(context.player(), payload)));
        serverHandlersRegistered = true;
    }

    public static void registerClientHandlers() {
        registerPayloads();
        if (clientHandlersRegistered) return;
        ClientPlayNetworking.registerGlobalReceiver(Networking.ThrowQualityPayload.ID,
                (payload, context) -> context.client().execute(() -> GoCatchClientNetworking.handleThrowQuality(payload)));
        ClientPlayNetworking.registerGlobalReceiver(Networking.BerryFeedPayload.ID,
                (payload, context) -> context.client().execute(() -> GoCatchClientNetworking.handleBerryFeed(payload)));
        clientHandlersRegistered = true;
    }
}
