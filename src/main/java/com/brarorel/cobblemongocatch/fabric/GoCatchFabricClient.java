/*
 * Client entry point that runs the shared client setup and registers particle factories with
 * Fabric. It draws the capture ring at the last world-render stage, hooks the client packet
 * receivers, and forwards both the start and the end of each client tick to GoCatchClient.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.brarorel.cobblemongocatch.GoCatchClient;
import com.brarorel.cobblemongocatch.client.CaptureRingRenderer;
import com.brarorel.cobblemongocatch.client.GoCatchClientParticles;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

public final class GoCatchFabricClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        GoCatchClient.initializeClient();
        // factory::apply adapts each shared factory function to the type the Fabric particle
        // registry expects.
        GoCatchClientParticles.registerFactories((type, factory) ->
                ParticleFactoryRegistry.getInstance().register(type, factory::apply));

        WorldRenderEvents.LAST.register(context ->
                CaptureRingRenderer.getInstance().render(context.matrixStack(), context.camera()));

        // Its registerPayloads call does nothing if the payload types were already registered.
        FabricNetworking.registerClientHandlers();
        ClientTickEvents.START_CLIENT_TICK.register(GoCatchClient::onClientTickStart);
        ClientTickEvents.END_CLIENT_TICK.register(GoCatchClient::onClientTickEnd);
    }
}
