/*
 * Exercises the pure rules with a default config and no booted game. It covers the mapping from
 * ring size to quality, ring size over time for plain, legendary and boss Pokémon, and the
 * freshness check for a recorded throw.
 */
package com.brarorel.cobblemongocatch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.brarorel.cobblemongocatch.event.ThrowQualityWindow;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.Set;

import org.junit.jupiter.api.Test;

/** The rules the ring and the throw record rest on: quality thresholds, shrink speed, freshness. */
class RulesTest {
    private final GoCatchConfig config = new GoCatchConfig();

    @Test
    void ringSizeMapsToQualityByRisingThresholds() {
        assertEquals(ThrowQuality.EXCELLENT, ThrowQuality.fromRingSize(0.4, config));
        assertEquals(ThrowQuality.GREAT, ThrowQuality.fromRingSize(0.7, config));
        assertEquals(ThrowQuality.NICE, ThrowQuality.fromRingSize(1.0, config));
        // The thresholds are inclusive: 1.0 is still NICE, 1.01 falls outside every band, and the
        // minimum ring size reads as EXCELLENT.
        assertEquals(ThrowQuality.NONE, ThrowQuality.fromRingSize(1.01, config));
        assertEquals(ThrowQuality.EXCELLENT, ThrowQuality.fromRingSize(config.getRingMinSize(), config));
    }

    @Test
    void legendaryAndBossRingsShrinkFaster() {
        Pokemon plain = new Pokemon("Pidgey", 50);
        Pokemon legendary = new Pokemon("Mewtwo", 50, "legendary");
        Pokemon boss = new Pokemon("Pidgey", 50);
        boss.setForcedAspects(Set.of("boss"));
        // Level 50 at 0.02 a level doubles the base speed: one shrink every 1000 ms.
        assertEquals(config.getRingMaxSize() - (config.getRingMaxSize() - config.getRingMinSize()) * 0.25,
                RingTiming.calculateRingSize(plain, config, 250), 1.0E-9);
        // At the same moment, a legendary ring is already smaller than a plain one, and a boss
        // ring is smaller still.
        assertTrue(RingTiming.calculateRingSize(legendary, config, 250) < RingTiming.calculateRingSize(plain, config, 250));
        assertTrue(RingTiming.calculateRingSize(boss, config, 250) < RingTiming.calculateRingSize(legendary, config, 250));
    }

    @Test
    void throwRecordIsFreshForItsWindowOnly() {
        // With now at 10000 and a 2500 ms window, a record at 7500 is exactly 2500 ms old and
        // still fresh, while 7499 is one millisecond too old. A record later than now is refused,
        // and a record at 0 is far outside the window.
        assertTrue(ThrowQualityWindow.isFresh(10_000, 7_500, 2_500));
        assertFalse(ThrowQualityWindow.isFresh(10_000, 7_499, 2_500));
        assertFalse(ThrowQualityWindow.isFresh(10_000, 10_001, 2_500));
        assertFalse(ThrowQualityWindow.isFresh(10_000, 0, 2_500));
    }
}
