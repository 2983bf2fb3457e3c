/*
 * Computes the current target-ring size as a repeating sawtooth that shrinks linearly from the
 * configured maximum to the minimum. The period comes from the Pokemon's level, legendary or
 * mythical status and boss status.
 */
package com.brarorel.cobblemongocatch;

import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

/**
 * Shared math for the shrinking GO catch target ring.
 */
public final class RingTiming {

    private RingTiming() {}

    public static double calculateRingSize(Pokemon pokemon, GoCatchConfig config, long currentTimeMillis) {
        double maxSize = config.getRingMaxSize();
        double minSize = config.getRingMinSize();
        if (maxSize <= minSize) {
            return minSize;
        }

        double effectiveSpeed = calculateEffectiveSpeed(pokemon, config);
        if (effectiveSpeed <= 0.0) {
            return maxSize;
        }

        // The period is 2000 ms divided by the effective speed. Example: base speed 1.0, level 50
        // and scaling 0.02 give a multiplier of 2.0, a speed of 2.0 and a 1000 ms period. At time
        // 1250 ms the phase is 0.25, so a ring from 1.0 down to 0.2 measures 1.0 - 0.8 * 0.25 =
        // 0.8.
        double shrinkDurationMillis = 2000.0 / effectiveSpeed;
        if (shrinkDurationMillis <= 0.0) {
            return maxSize;
        }

        double phase = (currentTimeMillis % shrinkDurationMillis) / shrinkDurationMillis;
        return maxSize - ((maxSize - minSize) * phase);
    }

    private static double calculateEffectiveSpeed(Pokemon pokemon, GoCatchConfig config) {
        int level = pokemon.getLevel();

        // The base speed is floored at 0.01 and the final multiplier at 0.1, which keeps the speed
        // at least 0.001 for finite config values.
        double baseSpeed = Math.max(0.01, config.getBaseShrinkSpeed());
        double levelMultiplier = 1.0 + (level * config.getLevelSpeedScaling());

        // Legendary or mythical and boss multipliers stack, so a legendary boss gets both factors.
        if (PokemonDifficulty.isLegendaryOrMythical(pokemon)) {
            levelMultiplier *= config.getLegendarySpeedMultiplier();
        }
        if (PokemonDifficulty.isBoss(pokemon)) {
            levelMultiplier *= config.getBossSpeedMultiplier();
        }

        return baseSpeed * Math.max(0.1, levelMultiplier);
    }
}
