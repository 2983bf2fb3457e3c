/*
 * Fabric entry point that wires the shared mod code into Fabric's events. It first installs the
 * Fabric platform provider and registers content and resource conditions. It then adds items to a
 * creative tab and hooks command registration. After that it initializes the mod and its server
 * packet handlers, then registers entity load and unload, entity-use and end-of-tick callbacks.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.brarorel.cobblemongocatch.GoCatchCommands;
import com.brarorel.cobblemongocatch.GoCatchItems;
import com.brarorel.cobblemongocatch.GoCatchMod;
import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_7706;

public final class GoCatchFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Installed first so GoCatchPlatform has the Fabric provider before any later step here
        // runs.
        GoCatchPlatform.install(new FabricPlatform());
        GoCatchMod.registerContent(new FabricRegistrar());
        GoCatchResourceConditions.register();

        // Each item from creativeTabEntries is appended, in that order, to the
        // class_7706.field_41061 tab when its entries are built.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(entries -> {
            for (class_1792 item : GoCatchItems.creativeTabEntries()) {
                entries.method_45421(item);
            }
        });
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                GoCatchCommands.register(dispatcher));

        GoCatchMod.initialize();
        // This also registers the payload types, so a later registerClientHandlers call finds them
        // already done.
        FabricNetworking.registerServerHandlers();

        ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> GoCatchMod.onEntityLoad(entity, level));
        // Unload passes only the entity; the level argument is dropped.
        ServerEntityEvents.ENTITY_UNLOAD.register((entity, level) -> GoCatchMod.onEntityUnload(entity));
        UseEntityCallback.EVENT.register(GoCatchMod::onUseEntity);
        ServerTickEvents.END_SERVER_TICK.register(GoCatchMod::onServerTick);
    }
}
