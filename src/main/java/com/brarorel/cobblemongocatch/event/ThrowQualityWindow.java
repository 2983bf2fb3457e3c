package com.brarorel.cobblemongocatch.event;

/**
 * Small pure calculation helper for throw quality freshness,
 * kept free of Minecraft/Fabric dependencies.
 */
public final class ThrowQualityWindow {

    private ThrowQualityWindow() {}

    /**
     * Returns {@code true} if a record taken at {@code recordedAtMs} is not in the future
     * and no older than {@code maxAgeMs}.
     */
    public static boolean isFresh(long nowMs, long recordedAtMs, long maxAgeMs) {
        if (recordedAtMs <= 0 || maxAgeMs < 0) {
            return false;
        }

        long age = nowMs - recordedAtMs;
        return age >= 0 && age <= maxAgeMs;
    }
}
