/*
 * Connects the shared mod logic to NeoForge. The constructor installs the NeoForge platform
 * provider and lets the shared code fill a registrar. It then subscribes setup, creative-tab and
 * payload listeners on the mod bus, and tick, entity join/leave, interaction and command listeners
 * on the game bus. Each game-bus handler forwards to a static GoCatchMod or GoCatchCommands hook,
 * and some of them turn the hook's return value into NeoForge event cancellation.
 */
package com.brarorel.cobblemongocatch.neoforge;

import com.brarorel.cobblemongocatch.GoCatchCommands;
import com.brarorel.cobblemongocatch.GoCatchItems;
import com.brarorel.cobblemongocatch.GoCatchMod;
import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.EntityLeaveLevelEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@Mod("cobblemongocatch")
public final class GoCatchNeoForge {
    public GoCatchNeoForge(IEventBus modBus) {
        // The provider is installed first, so it is in place before any shared code below runs.
        GoCatchPlatform.install(new NeoForgePlatform());

        // registerContent only queues entries in the registrar's deferred registers. attach must
        // follow so those registers are subscribed to the mod bus before registry events fire.
        NeoForgeRegistrar registrar = new NeoForgeRegistrar();
        GoCatchMod.registerContent(registrar);
        registrar.attach(modBus);

        modBus.addListener(GoCatchNeoForge::onCommonSetup);
        modBus.addListener(GoCatchNeoForge::onBuildCreativeTabContents);
        modBus.addListener(NeoForgeNetworking::register);

        IEventBus gameBus = NeoForge.EVENT_BUS;
        gameBus.addListener(GoCatchNeoForge::onServerTick);
        gameBus.addListener(GoCatchNeoForge::onEntityJoinLevel);
        gameBus.addListener(GoCatchNeoForge::onEntityLeaveLevel);
        gameBus.addListener(GoCatchNeoForge::onEntityInteract);
        gameBus.addListener(GoCatchNeoForge::onRegisterCommands);
    }

    private static void onCommonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs initialize on the main thread after the parallel setup phase, not on a
        // worker thread.
        event.enqueueWork(GoCatchMod::initialize);
    }

    private static void onBuildCreativeTabContents(final BuildCreativeModeTabContentsEvent event) {
        // Mod items go only into the Food and Drinks tab; events for every other tab return
        // untouched.
        if (!CreativeModeTabs.FOOD_AND_DRINKS.equals(event.getTabKey())) return;
        for (Item item : GoCatchItems.creativeTabEntries()) {
            event.accept(item);
        }
    }

    private static void onServerTick(final ServerTickEvent.Post event) {
        GoCatchMod.onServerTick(event.getServer());
    }

    private static void onEntityJoinLevel(final EntityJoinLevelEvent event) {
        // Only server levels are handled; the mod may cancel the entity joining.
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) {
            return;
        }
        // A true result from onEntityLoad cancels the event, so the entity never joins the level.
        if (GoCatchMod.onEntityLoad(event.getEntity(), serverLevel)) {
            event.setCanceled(true);
        }
    }

    private static void onEntityLeaveLevel(final EntityLeaveLevelEvent event) {
        // Client-side removals are ignored, matching the server-only check in the join handler.
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }
        GoCatchMod.onEntityUnload(event.getEntity());
    }

    private static void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
        InteractionResult result = GoCatchMod.onUseEntity(
                event.getEntity(),
                event.getLevel(),
                event.getHand(),
                event.getTarget(),
                null);

        // PASS leaves the event alone so other handlers and vanilla handling continue. Any other
        // result, for example SUCCESS, becomes the cancellation result and the event is canceled,
        // so the interaction counts as handled here.
        if (result != InteractionResult.PASS) {
            event.setCancellationResult(result);
            event.setCanceled(true);
        }
    }

    private static void onRegisterCommands(RegisterCommandsEvent event) {
        // The shared command tree is added to the dispatcher supplied by each firing of the event.
        GoCatchCommands.register(event.getDispatcher());
    }
}
