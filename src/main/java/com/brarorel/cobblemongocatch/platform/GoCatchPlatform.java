package com.brarorel.cobblemongocatch.platform;

import java.nio.file.Path;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

/**
 * Loader-neutral facade for the few loader services Go-Catch needs from
 * common code: payload send (s2c / c2s), config-dir resolution,
 * "is mod loaded?" detection and lookup of players tracking an entity.
 *
 * <p>Each loader installs its {@link Provider}, which wraps the loader-specific APIs.
 */
public final class GoCatchPlatform {
    private static Provider provider;

    private GoCatchPlatform() {
    }

    /** Install the active loader-specific services. */
    public static void install(Provider newProvider) {
        provider = newProvider;
    }

    public static boolean isInstalled() {
        return provider != null;
    }

    public static Path configDir() {
        return provider.configDir();
    }

    public static boolean isModLoaded(String modId) {
        return provider != null && provider.isModLoaded(modId);
    }

    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        if (provider != null && player != null && payload != null) {
            provider.sendToPlayer(player, payload);
        }
    }

    public static void sendToServer(class_8710 payload) {
        if (provider != null && payload != null) {
            provider.sendToServer(payload);
        }
    }

    public static Collection<class_3222> playersTracking(class_1297 entity) {
        if (provider != null && entity != null) {
            return provider.playersTracking(entity);
        }
        return List.of();
    }

    public interface Provider {
        Path configDir();

        boolean isModLoaded(String modId);

        void sendToPlayer(class_3222 player, class_8710 payload);

        void sendToServer(class_8710 payload);

        Collection<class_3222> playersTracking(class_1297 entity);
    }
}
