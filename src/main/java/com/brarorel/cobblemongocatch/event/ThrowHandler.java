package com.brarorel.cobblemongocatch.event;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brarorel.cobblemongocatch.PokemonDifficulty;
import com.brarorel.cobblemongocatch.ThrowQuality;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Manages throw quality detection and tracking.
 *
 * <p>Throw quality arrives from the client payload only.</p>
 */
public class ThrowHandler {

    // Maximum age of a fresh client-recorded throw analysis.
    private static final long CLIENT_THROW_QUALITY_MAX_AGE_MS = 2500;

    private static ThrowHandler instance;

    public static ThrowHandler getInstance() {
        if (instance == null) {
            instance = new ThrowHandler();
        }
        return instance;
    }

    private final Map<UUID, Map<UUID, Long>> throwTimestamps = new HashMap<>();
    private final Map<UUID, Map<UUID, ThrowData>> clientRecordedThrows = new HashMap<>();

    /**
     * Typed throw data record.
     * {@code isCurveBall} is tracked separately from the throw quality enum,
     * so a curve that also ranks as EXCELLENT is representable.
     */
    public record ThrowData(ThrowQuality quality, boolean isCurveBall) {
        ThrowData withCurve(boolean curve) {
            return new ThrowData(quality, curve || isCurveBall);
        }
    }

    private ThrowHandler() {}

    /**
     * Tick method to clean up expired data.
     */
    public void tick() {
        long currentTime = System.currentTimeMillis();

        // Clean up expired throw timestamps (older than 30 seconds)
        throwTimestamps.forEach((playerUuid, pokemonMap) -> {
            pokemonMap.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > 30000
            );
        });

        // Clean up expired client throw analysis
        clientRecordedThrows.forEach((playerUuid, pokemonMap) -> {
            pokemonMap.entrySet().removeIf(entry ->
                currentTime - throwTimestamps.getOrDefault(playerUuid, new HashMap<>()).getOrDefault(entry.getKey(), 0L) > 30000
            );
        });
    }

    /**
     * Record client-side throw analysis.
     */
    public void recordClientThrowQuality(UUID playerUuid, UUID pokemonUuid, ThrowQuality quality, boolean isCurveBall) {
        clientRecordedThrows.computeIfAbsent(playerUuid, ignored -> new HashMap<>())
                .put(pokemonUuid, new ThrowData(quality, isCurveBall));
        throwTimestamps.computeIfAbsent(playerUuid, ignored -> new HashMap<>())
                .put(pokemonUuid, System.currentTimeMillis());
    }

    /**
     * Returns throw quality for this runtime.
     * Quality arrives only from the client payload.
     */
    public ThrowQuality getPlayerThrowQuality(class_3222 player,
                                               PokemonEntity pokemonEntity,
                                               class_1297 pokeBallEntity) {
        Pokemon pokemon = pokemonEntity.getPokemon();
        if (!PokemonDifficulty.isWild(pokemon)) {
            return ThrowQuality.NONE;
        }

        UUID playerUuid = player.method_5667();
        UUID pokemonUuid = pokemonEntity.method_5667();

        if (hasFreshClientThrowQuality(playerUuid, pokemonUuid)) {
            return getClientThrowQuality(playerUuid, pokemonUuid);
        }

        return ThrowQuality.NONE;
    }

    /**
     * Returns the full {@link ThrowData} for this throw, including the curve flag,
     * so quality and curve state come from the same record.
     */
    public ThrowData getPlayerThrowData(class_3222 player,
                                         PokemonEntity pokemonEntity,
                                         class_1297 pokeBallEntity) {
        Pokemon pokemon = pokemonEntity.getPokemon();
        if (!PokemonDifficulty.isWild(pokemon)) {
            return new ThrowData(ThrowQuality.NONE, false);
        }

        UUID playerUuid = player.method_5667();
        UUID pokemonUuid = pokemonEntity.method_5667();

        if (hasFreshClientThrowQuality(playerUuid, pokemonUuid)) {
            ThrowData data = getClientThrowData(playerUuid, pokemonUuid);
            return data != null ? data : new ThrowData(ThrowQuality.NONE, false);
        }

        return new ThrowData(ThrowQuality.NONE, false);
    }
    private ThrowData getClientThrowData(UUID playerUuid, UUID pokemonUuid) {
        Map<UUID, ThrowData> playerThrows = clientRecordedThrows.get(playerUuid);
        if (playerThrows == null) return null;
        return playerThrows.get(pokemonUuid);
    }

    private ThrowQuality getClientThrowQuality(UUID playerUuid, UUID pokemonUuid) {
        ThrowData data = getClientThrowData(playerUuid, pokemonUuid);
        if (data == null) return ThrowQuality.NONE;
        return data.quality();
    }

    private boolean hasFreshClientThrowQuality(UUID playerUuid, UUID pokemonUuid) {
        Map<UUID, ThrowData> playerThrows = clientRecordedThrows.get(playerUuid);
        if (playerThrows == null || !playerThrows.containsKey(pokemonUuid)) {
            return false;
        }

        long now = System.currentTimeMillis();
        long recordedAt = throwTimestamps
                .getOrDefault(playerUuid, Collections.emptyMap())
                .getOrDefault(pokemonUuid, 0L);

        boolean fresh = ThrowQualityWindow.isFresh(now, recordedAt, CLIENT_THROW_QUALITY_MAX_AGE_MS);
        if (!fresh) {
            playerThrows.remove(pokemonUuid);
            Map<UUID, Long> playerTimeMap = throwTimestamps.get(playerUuid);
            if (playerTimeMap != null) {
                playerTimeMap.remove(pokemonUuid);
            }
        }

        return fresh;
    }

    /**
     * Clear client-provided throw quality for a player and pokemon.
     */
    public void clearThrow(UUID playerUuid, UUID pokemonUuid) {
        Map<UUID, ThrowData> clientThrows = clientRecordedThrows.get(playerUuid);
        if (clientThrows != null) {
            clientThrows.remove(pokemonUuid);
        }
        Map<UUID, Long> playerTimestamps = throwTimestamps.get(playerUuid);
        if (playerTimestamps != null) {
            playerTimestamps.remove(pokemonUuid);
        }
    }
}
