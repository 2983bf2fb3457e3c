package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.network.Networking;

import java.util.UUID;

/** Client-side handlers for incoming GoCatch networking payloads. */
public final class GoCatchClientNetworking {
    private GoCatchClientNetworking() {
    }

    /** Plays the throw effects for the received throw quality; NONE is ignored. */
    public static void handleThrowQuality(Networking.ThrowQualityPayload payload) {
        ThrowQuality quality = ThrowQuality.fromName(payload.quality());
        if (quality == ThrowQuality.NONE) {
            return;
        }

        ThrowEffectsHandler.playThrowEffects(payload.pokemonId(), quality);
    }

    /**
     * Forwards the payload ids unchanged to start the berry feeding effects.
     */
    public static void handleBerryFeed(Networking.BerryFeedPayload payload) {
        BerryFeedEffects.start(payload.feederEntityId(), payload.pokemonEntityId(), payload.berryItemId());
    }

    /** Send client-calculated throw quality to the server. */
    public static void sendClientThrowQuality(UUID pokemonUuid, ThrowQuality quality) {
        // The two-argument form always reports the throw as not a Curve Ball.
        sendClientThrowQuality(pokemonUuid, quality, false);
    }

    /** Send client-calculated throw quality plus whether the throw was a Curve Ball. */
    public static void sendClientThrowQuality(UUID pokemonUuid, ThrowQuality quality, boolean isCurveBall) {
        Networking.sendClientThrowQuality(pokemonUuid, quality, isCurveBall);
    }
}
