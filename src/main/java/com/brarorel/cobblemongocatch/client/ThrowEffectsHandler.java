package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.ThrowQuality;

import net.minecraft.class_1657;
import net.minecraft.class_243;

/** Client-side throw effects: the feedback for a reported throw, and the hand release point. */
public final class ThrowEffectsHandler {
    private ThrowEffectsHandler() {
    }

    /**
     * Starts the feedback on the Pokemon with this entity id; ThrowFeedbackTracker plays it out.
     */
    public static void playThrowEffects(int pokemonId, ThrowQuality quality) {
        ThrowFeedbackTracker.getInstance().start(pokemonId, quality);
    }

    /**
     * The point in front of the main hand where a thrown or fed item leaves the player, the same
     * point the curve sparkles use.
     */
    public static class_243 resolveReleaseOrigin(class_1657 player) {
        return CurveBallDetector.resolveHandOrigin(player);
    }
}
