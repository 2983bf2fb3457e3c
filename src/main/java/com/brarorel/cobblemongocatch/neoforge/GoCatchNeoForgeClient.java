/*
 * Client-only entry point that wires the shared client code into NeoForge. On the mod bus it
 * registers setup and particle-provider listeners, and it exposes the config screen through the
 * mod container. On the game bus it subscribes client tick and world-render listeners. Each
 * handler forwards to GoCatchClient, GoCatchClientParticles or CaptureRingRenderer, passing the
 * Minecraft singleton or the render event's pose stack and camera.
 */
package com.brarorel.cobblemongocatch.neoforge;

import com.brarorel.cobblemongocatch.GoCatchClient;
import com.brarorel.cobblemongocatch.client.CaptureRingRenderer;
import com.brarorel.cobblemongocatch.client.GoCatchClientParticles;
import com.brarorel.cobblemongocatch.config.GoCatchConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "cobblemongocatch", dist = Dist.CLIENT)
public final class GoCatchNeoForgeClient {
    public GoCatchNeoForgeClient(IEventBus modBus, ModContainer container) {
        modBus.addListener(GoCatchNeoForgeClient::onClientSetup);
        modBus.addListener(GoCatchNeoForgeClient::onRegisterParticleProviders);

        // The config screen factory ignores the container argument and builds the screen from the
        // parent screen alone.
        container.registerExtensionPoint(
                IConfigScreenFactory.class,
                (IConfigScreenFactory) (modContainer, parent) -> GoCatchConfigScreen.createConfigScreen(parent));

        IEventBus gameBus = NeoForge.EVENT_BUS;
        gameBus.addListener(GoCatchNeoForgeClient::onClientTickPre);
        gameBus.addListener(GoCatchNeoForgeClient::onClientTickPost);
        gameBus.addListener(GoCatchNeoForgeClient::onRenderLevelStage);
    }

    private static void onClientSetup(final FMLClientSetupEvent event) {
        event.enqueueWork(GoCatchClient::initializeClient);
    }

    private static void onRegisterParticleProviders(final RegisterParticleProvidersEvent event) {
        // registerFactories calls back with each particle type and its factory. Each type is cast
        // to ParticleType<SimpleParticleType>, matching the particles NeoForgeRegistrar creates,
        // and factory::apply becomes the sprite-set provider.
        GoCatchClientParticles.registerFactories((type, factory) ->
                event.registerSpriteSet((ParticleType<SimpleParticleType>) type,
                        factory::apply));
    }

    /**
     * The Pre and Post hooks bracket every client tick, so GoCatchClient sees both the start and
     * the end of each tick.
     */
    private static void onClientTickPre(final ClientTickEvent.Pre event) {
        GoCatchClient.onClientTickStart(Minecraft.getInstance());
    }

    private static void onClientTickPost(final ClientTickEvent.Post event) {
        GoCatchClient.onClientTickEnd(Minecraft.getInstance());
    }

    private static void onRenderLevelStage(final RenderLevelStageEvent event) {
        // This event fires once per render stage in every frame. Without the stage check the
        // capture ring would be drawn several times per frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            return;
        }
        CaptureRingRenderer.getInstance().render(event.getPoseStack(), event.getCamera());
    }
}
