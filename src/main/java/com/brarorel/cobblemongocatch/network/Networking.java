package com.brarorel.cobblemongocatch.network;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.brarorel.cobblemongocatch.GoCatchMod;
import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.event.ThrowHandler;
import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Custom payload definitions for the Go-Catch mod.
 */
public final class Networking {

    public static final class_8710.class_9154<ThrowQualityPayload> THROW_QUALITY_ID =
            new class_8710.class_9154<>(GoCatchMod.id("throw_quality"));
    public static final class_8710.class_9154<ClientThrowQualityPayload> CLIENT_THROW_QUALITY_ID =
            new class_8710.class_9154<>(GoCatchMod.id("client_throw_quality"));
    public static final class_8710.class_9154<BerryFeedPayload> BERRY_FEED_ID =
            new class_8710.class_9154<>(GoCatchMod.id("berry_feed"));

    private Networking() {
    }

    /**
     * Payload sent from server to the throwing player with the throw quality,
     * the targeted Pokémon entity ID and the impact position.
     */
    public record ThrowQualityPayload(
            String quality,
            int pokemonId,
            double x,
            double y,
            double z) implements class_8710 {
        public static final class_8710.class_9154<ThrowQualityPayload> ID = THROW_QUALITY_ID;
        public static final class_9139<class_9129, ThrowQualityPayload> CODEC =
                class_9139.method_56906(
                        class_9135.field_48554, ThrowQualityPayload::quality,
                        class_9135.field_48550, ThrowQualityPayload::pokemonId,
                        class_9135.field_48553, ThrowQualityPayload::x,
                        class_9135.field_48553, ThrowQualityPayload::y,
                        class_9135.field_48553, ThrowQualityPayload::z,
                        ThrowQualityPayload::new
                );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Payload sent from the capturing client to the server to report the throw quality
     * against a targeted Pokémon.
     */
    public record ClientThrowQualityPayload(
            String quality,
            UUID pokemonUuid,
            boolean isCurveBall) implements class_8710 {
        public static final class_8710.class_9154<ClientThrowQualityPayload> ID = CLIENT_THROW_QUALITY_ID;
        public static final class_9139<class_9129, ClientThrowQualityPayload> CODEC =
                class_9139.method_56436(
                        class_9135.field_48554, ClientThrowQualityPayload::quality,
                        class_4844.field_48453, ClientThrowQualityPayload::pokemonUuid,
                        class_9135.field_48547, ClientThrowQualityPayload::isCurveBall,
                        ClientThrowQualityPayload::new
                );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Payload sent from server to clients tracking the fed Pokémon.
     * Used to display a visual feed effect in the world.
     */
    public record BerryFeedPayload(
            int feederEntityId,
            int pokemonEntityId,
            String berryItemId) implements class_8710 {
        public static final class_8710.class_9154<BerryFeedPayload> ID = BERRY_FEED_ID;
        public static final class_9139<class_9129, BerryFeedPayload> CODEC =
                class_9139.method_56436(
                        class_9135.field_48550, BerryFeedPayload::feederEntityId,
                        class_9135.field_48550, BerryFeedPayload::pokemonEntityId,
                        class_9135.field_48554, BerryFeedPayload::berryItemId,
                        BerryFeedPayload::new
                );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Processes a client-submitted throw quality on the server.
     *
     * @param player The player sending the quality
     * @param payload The quality payload
     */
    public static void handleClientThrowQuality(class_3222 player, ClientThrowQualityPayload payload) {
        if (player == null || payload == null) {
            return;
        }
        ThrowQuality quality = ThrowQuality.fromName(payload.quality());
        ThrowHandler.getInstance().recordClientThrowQuality(
                player.method_5667(), payload.pokemonUuid(), quality, payload.isCurveBall());
    }

    /**
     * Sends a throw quality payload to a player without an impact position.
     *
     * @param player The player who threw the ball
     * @param quality The throw quality
     * @param pokemonId The Pokémon entity ID being targeted
     */
    public static void sendThrowQualityMessage(class_3222 player, ThrowQuality quality, int pokemonId) {
        sendThrowQualityMessage(player, quality, pokemonId, 0.0, 0.0, 0.0);
    }

    /**
     * Sends a throw quality payload to a player with an impact position for client-side visual feedback.
     *
     * @param player    The player who threw the ball
     * @param quality   The throw quality
     * @param pokemonId The Pokémon entity ID being targeted
     * @param impactX   Impact X coordinate
     * @param impactY   Impact Y coordinate
     * @param impactZ   Impact Z coordinate
     */
    public static void sendThrowQualityMessage(class_3222 player, ThrowQuality quality, int pokemonId,
                                               double impactX, double impactY, double impactZ) {
        GoCatchPlatform.sendToPlayer(player,
                new ThrowQualityPayload(quality.name(), pokemonId, impactX, impactY, impactZ));
    }

    /**
     * Sends a berry feed visual effect to all players tracking the Pokémon.
     * Also sends to the feeding player directly (they may not be tracking the entity).
     *
     * @param feeder The player who fed the berry
     * @param pokemon The Pokémon entity being fed
     * @param berryItemId The item ID of the berry used
     */
    public static void sendBerryFeedEffect(class_3222 feeder, PokemonEntity pokemon, class_2960 berryItemId) {
        BerryFeedPayload payload = new BerryFeedPayload(feeder.method_5628(), pokemon.method_5628(), berryItemId.toString());

        // Send to all players tracking the Pokémon
        Set<class_3222> receivers = new LinkedHashSet<>(GoCatchPlatform.playersTracking(pokemon));
        // Also send to the feeding player
        receivers.add(feeder);

        for (class_3222 receiver : receivers) {
            GoCatchPlatform.sendToPlayer(receiver, payload);
        }
    }

    /**
     * Sends a client-side throw quality report to the server, identifying
     * the targeted Pokémon. Called on the capturing player's client.
     *
     * @param pokemonUuid The UUID of the targeted Pokémon
     */
    public static void sendClientThrowQuality(UUID pokemonUuid, ThrowQuality quality, boolean isCurveBall) {
        if (pokemonUuid == null || quality == null) {
            return;
        }
        GoCatchPlatform.sendToServer(new ClientThrowQualityPayload(quality.name(), pokemonUuid, isCurveBall));
    }
}
