/*
 * Sends a payload from the client to the server through Fabric's client networking, and quietly
 * drops it when the channel named by its method_56479 id cannot be sent on.
 */
package com.brarorel.cobblemongocatch.fabric;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_8710;

@Environment(EnvType.CLIENT) final class FabricClientSender {
    private FabricClientSender() {
    }

    static void send(class_8710 payload) {
        if (!ClientPlayNetworking.canSend(payload.method_56479())) return;
        ClientPlayNetworking.send(payload);
    }
}
