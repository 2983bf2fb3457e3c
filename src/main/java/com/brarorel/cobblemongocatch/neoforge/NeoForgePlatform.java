/*
 * Implements the shared platform provider with NeoForge services: the config directory, mod
 * presence checks, payload sending in both directions, and the players tracking an entity. Both
 * send methods return quietly instead of sending when the other side cannot receive the payload.
 */
package com.brarorel.cobblemongocatch.neoforge;

import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class NeoForgePlatform implements GoCatchPlatform.Provider {
    @Override
    public Path configDir() {
        return FMLPaths.CONFIGDIR.get();
    }

    @Override
    public boolean isModLoaded(String modId) {
        // Returns false while ModList is not yet available, instead of dereferencing null.
        return ModList.get() != null && ModList.get().isLoaded(modId);
    }

    @Override
    public void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // Players whose connection lacks this payload's channel are skipped, because the payloads
        // are registered as optional.
        if (!NetworkRegistry.hasChannel(player.connection, payload.type().id())) {
            return;
        }
        PacketDistributor.sendToPlayer(player, payload);
    }

    @Override
    public void sendToServer(CustomPacketPayload payload) {
        // On a dedicated server this returns at once, so the client-only sender class is never
        // reached there.
        if (!FMLEnvironment.dist.isClient()) {
            return;
        }
        NeoForgeClientSender.send(payload);
    }

    @Override
    public Collection<ServerPlayer> playersTracking(Entity entity) {
        if (entity.level() instanceof ServerLevel serverLevel) {
            // Gets the players watching the entity's chunk. The false flag asks for all watchers,
            // not only those on the view-distance boundary.
            return serverLevel.getChunkSource().chunkMap.getPlayers(entity.chunkPosition(), false);
        }
        // Client-side entities have no trackers, so an empty immutable list is returned.
        return List.of();
    }
}
