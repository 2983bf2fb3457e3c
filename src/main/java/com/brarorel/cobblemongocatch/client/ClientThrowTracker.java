package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.GoCatchSounds;
import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;

/**
 * Lazily created client singleton. startTick notes a throw when the use key goes down with a ball
 * in hand, keeping target, quality and curve as they stood before the throw; tick reports it at
 * the end of the same tick.
 */
public final class ClientThrowTracker {
    private static ClientThrowTracker instance;

    private boolean wasUsePressed;
    private PendingThrow pendingThrow;

    public static ClientThrowTracker getInstance() {
        if (instance == null) {
            instance = new ClientThrowTracker();
        }
        return instance;
    }

    private ClientThrowTracker() {
    }

    public void startTick(class_310 client) {
        class_1657 player = client.field_1724;
        boolean usePressed = player != null && client.field_1690.field_1904.method_1434();
        // Only the press counts, so holding the key down reports one throw.
        TargetingTracker targeting = TargetingTracker.getInstance();
        if (usePressed && !wasUsePressed && GoCatchConfig.getInstance().isEnabled() && targeting.isHoldingPokeBall(player)) {
            PokemonEntity target = targeting.getTargetedPokemon();
            pendingThrow = new PendingThrow(
                    target != null ? target.method_5667() : null,
                    targeting.getCurrentThrowQuality(),
                    CurveBallDetector.getInstance().isCurveBallGesture(),
                    ThrowEffectsHandler.resolveReleaseOrigin(player),
                    player.method_5828(1.0F),
                    player.method_19538(),
                    System.currentTimeMillis()
            );
        }
        wasUsePressed = usePressed;
    }

    public void tick() {
        PendingThrow thrown = pendingThrow;
        if (thrown == null) {
            return;
        }
        pendingThrow = null;

        // A throw without a target has nothing for the server to record.
        if (thrown.pokemonUuid() != null) {
            GoCatchClientNetworking.sendClientThrowQuality(thrown.pokemonUuid(), thrown.quality(), thrown.curveBall());
        }
        CurveBallDetector.getInstance().onThrow();
        if (thrown.curveBall()) {
            CurveBallTrailTracker.getInstance().queuePendingTrail(thrown.releaseOrigin(), thrown.releaseForward(), thrown.throwTimeMs());
        }

        class_3414 sound = GoCatchSounds.ballThrow();
        class_638 level = class_310.method_1551().field_1687;
        if (sound != null && level != null) {
            class_243 pos = thrown.playerPos();
            level.method_8486(pos.field_1352, pos.field_1351, pos.field_1350, sound, class_3419.field_15248, 0.5F, 1.0F, false);
        }
    }

    private record PendingThrow(
            UUID pokemonUuid,
            ThrowQuality quality,
            boolean curveBall,
            class_243 releaseOrigin,
            class_243 releaseForward,
            class_243 playerPos,
            long throwTimeMs
    ) {
    }
}
