/*
 * Sends a payload from client to server and silently drops it when the client has no connection or
 * the server lacks that payload's channel. It lives in its own client-only class, which
 * NeoForgePlatform.sendToServer calls only after confirming a client distribution.
 */
package com.brarorel.cobblemongocatch.neoforge;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

/** Client-only outbound packets. */
@OnlyIn(Dist.CLIENT)
final class NeoForgeClientSender {
    private NeoForgeClientSender() {
    }

    static void send(CustomPacketPayload payload) {
        ClientPacketListener listener = Minecraft.getInstance().getConnection();
        // A null connection means the client is not connected to a server.
        if (listener == null || !NetworkRegistry.hasChannel(listener, payload.type().id())) {
            return;
        }
        PacketDistributor.sendToServer(payload);
    }
}
