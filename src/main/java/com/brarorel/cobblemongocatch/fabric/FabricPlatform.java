/*
 * Fabric implementation of GoCatchPlatform.Provider that answers config-directory and mod-loaded
 * queries through FabricLoader and sends payloads through Fabric networking. Both send methods
 * return without sending, rather than failing, when the target can't take the payload or the game
 * is not running as a client.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class FabricPlatform implements GoCatchPlatform.Provider {
    @Override
    public Path configDir() {
        return FabricLoader.getInstance().getConfigDir();
    }

    @Override
    public boolean isModLoaded(String modId) {
        return FabricLoader.getInstance().isModLoaded(modId);
    }

    @Override
    public void sendToPlayer(class_3222 player, class_8710 payload) {
        // If the player's connection cannot take the payload's method_56479 channel, the payload
        // is dropped.
        if (!ServerPlayNetworking.canSend(player, payload.method_56479())) return;
        ServerPlayNetworking.send(player, payload);
    }

    @Override
    public void sendToServer(class_8710 payload) {
        // Returning here means FabricClientSender, which is marked client-only, is never reached
        // outside a client.
        if (FabricLoader.getInstance().getEnvironmentType() != EnvType.CLIENT) return;
        FabricClientSender.send(payload);
    }

    @Override
    public Collection<class_3222> playersTracking(class_1297 entity) {
        // When method_8608 on the entity's method_37908 is true, an empty immutable list is
        // returned and PlayerLookup.tracking is not called.
        if (entity.method_37908().method_8608()) return List.of();
        return PlayerLookup.tracking(entity);
    }
}
