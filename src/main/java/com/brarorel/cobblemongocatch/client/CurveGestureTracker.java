/*
 * Accumulates per-frame yaw and pitch changes into statistics for one continuous look gesture,
 * used to decide whether the player drew a curve and whether sparkles should show.
 * recordLookChange feeds samples: small moves only check for expiry, and a significant move starts
 * a new gesture when none is active or when the previous one has been idle too long.
 * hasCurveGesture and shouldShowGestureParticles test the totals against two threshold sets,
 * detection and sparkle, each scaled by its own config multiplier. Both queries reset the tracker
 * when the idle limit has passed, so callers should treat them as state-changing.
 */
package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.config.GoCatchConfig;

/** Tracks recent circular look motion to detect a "curve ball" gesture and when to show its sparkles. */
final class CurveGestureTracker {
    /**
     * Thresholds at multiplier 1.0. Detection needs, for example, 10 significant samples, 270
     * degrees of total travel and 4.65 radians of summed turning; the sparkle set is lower, at 8
     * samples and 245 degrees, so sparkles can appear before the gesture qualifies.
     */
    private static final long BASE_GESTURE_MIN_TIME_MS = 220L;
    private static final long BASE_GESTURE_MAX_IDLE_TIME_MS = 220L;
    private static final int BASE_GESTURE_MIN_SAMPLES = 10;
    private static final double BASE_GESTURE_MIN_LOOK_DELTA_DEGREES = 5.0;
    private static final double BASE_GESTURE_MIN_TOTAL_TRAVEL_DEGREES = 270.0;
    private static final double BASE_GESTURE_MIN_HORIZONTAL_TRAVEL_DEGREES = 134.0;
    private static final double BASE_GESTURE_MIN_VERTICAL_TRAVEL_DEGREES = 62.0;
    private static final double BASE_GESTURE_MIN_CUMULATIVE_TURN_RADIANS = 4.65;
    private static final double BASE_GESTURE_MIN_NET_TURN_RADIANS = 2.01;
    private static final double BASE_GESTURE_MIN_TURN_CONSISTENCY_RATIO = 0.64;
    private static final int BASE_SPARKLE_MIN_SAMPLES = 8;
    private static final double BASE_SPARKLE_LOOK_DELTA_DEGREES = 19.5;
    private static final double BASE_SPARKLE_MIN_TOTAL_TRAVEL_DEGREES = 245.0;
    private static final double BASE_SPARKLE_MIN_HORIZONTAL_TRAVEL_DEGREES = 122.0;
    private static final double BASE_SPARKLE_MIN_VERTICAL_TRAVEL_DEGREES = 54.0;
    private static final double BASE_SPARKLE_MIN_CUMULATIVE_TURN_RADIANS = 3.77;
    private static final double BASE_SPARKLE_MIN_NET_TURN_RADIANS = 1.63;

    private boolean active;
    private long gestureStartTimeMs;
    private long lastMovementTimeMs;
    private int significantSamples;
    private double totalTravelDegrees;
    private double horizontalTravelDegrees;
    private double verticalTravelDegrees;
    private double cumulativeTurnRadians;
    private double netTurnRadians;
    /**
     * The previous delta is kept so each new sample can measure how much the direction of motion
     * turned since the last one.
     */
    private boolean hasPreviousMotion;
    private double previousYawDelta;
    private double previousPitchDelta;

    boolean recordLookChange(double yawDelta, double pitchDelta, long nowMs) {
        return recordLookChange(yawDelta, pitchDelta, nowMs, GoCatchConfig.getInstance());
    }

    /**
     * A move shorter than the look-delta threshold (5 degrees at multiplier 1.0) counts as no
     * movement: it only expires an idle gesture and is not recorded.
     */
    boolean recordLookChange(double yawDelta, double pitchDelta, long nowMs, GoCatchConfig config) {
        double movementMagnitude = Math.hypot(yawDelta, pitchDelta);
        if (movementMagnitude < gestureLookDeltaDegrees(config)) {
            expireIfIdle(nowMs, config);
            return false;
        }

        if (!active || nowMs - lastMovementTimeMs > gestureMaxIdleTimeMs(config)) {
            beginGesture(nowMs);
        }

        lastMovementTimeMs = nowMs;
        significantSamples++;
        totalTravelDegrees += movementMagnitude;
        horizontalTravelDegrees += Math.abs(yawDelta);
        verticalTravelDegrees += Math.abs(pitchDelta);

        if (hasPreviousMotion) {
            // Cross and dot of the previous and current delta vectors give atan2 the signed angle
            // between successive moves. Turning steadily one way makes net and cumulative grow
            // together, while a wiggle of +0.5 then -0.5 radians raises cumulative by 1.0 and
            // leaves net at 0, which fails the consistency ratio.
            double cross = previousYawDelta * pitchDelta - previousPitchDelta * yawDelta;
            double dot = previousYawDelta * yawDelta + previousPitchDelta * pitchDelta;
            if (Math.abs(cross) > 1.0E-6 || Math.abs(dot) > 1.0E-6) {
                double signedTurn = Math.atan2(cross, dot);
                cumulativeTurnRadians += Math.abs(signedTurn);
                netTurnRadians += signedTurn;
            }
        }

        previousYawDelta = yawDelta;
        previousPitchDelta = pitchDelta;
        hasPreviousMotion = true;
        // Sparkles are signalled only when this single step is itself fast, at least 19.5 degrees
        // at multiplier 1.0, and the running totals also pass the sparkle thresholds.
        return movementMagnitude >= sparkleLookDeltaDegrees(config) && shouldShowGestureParticles(nowMs, config);
    }

    boolean hasCurveGesture(long nowMs) {
        return hasCurveGesture(nowMs, GoCatchConfig.getInstance());
    }

    /**
     * Duration is measured from the gesture start to the last significant move, not to nowMs, so
     * idle time before the throw does not count toward the 220 ms minimum. A gesture idle for
     * longer than the idle limit is reset here and reports false.
     */
    boolean hasCurveGesture(long nowMs, GoCatchConfig config) {
        if (!active) {
            return false;
        }

        if (nowMs - lastMovementTimeMs > gestureMaxIdleTimeMs(config)) {
            reset();
            return false;
        }

        long gestureDurationMs = lastMovementTimeMs - gestureStartTimeMs;
        if (gestureDurationMs < gestureMinTimeMs(config)) {
            return false;
        }

        if (significantSamples < gestureMinSamples(config)) {
            return false;
        }

        boolean enoughTravel = totalTravelDegrees >= gestureMinTotalTravelDegrees(config)
                && horizontalTravelDegrees >= gestureMinHorizontalTravelDegrees(config)
                && verticalTravelDegrees >= gestureMinVerticalTravelDegrees(config);
        boolean enoughTurning = hasEnoughTurning(
                gestureMinCumulativeTurnRadians(config),
                gestureMinNetTurnRadians(config),
                gestureMinTurnConsistencyRatio(config)
        );

        return enoughTravel && enoughTurning;
    }

    boolean shouldShowGestureParticles(long nowMs) {
        return shouldShowGestureParticles(nowMs, GoCatchConfig.getInstance());
    }

    /**
     * Unlike hasCurveGesture this check has no minimum duration; it uses the sparkle sample,
     * travel and turning thresholds.
     */
    boolean shouldShowGestureParticles(long nowMs, GoCatchConfig config) {
        if (!active) {
            return false;
        }

        if (nowMs - lastMovementTimeMs > gestureMaxIdleTimeMs(config)) {
            reset();
            return false;
        }

        return significantSamples >= sparkleMinSamples(config)
                && totalTravelDegrees >= sparkleMinTotalTravelDegrees(config)
                && horizontalTravelDegrees >= sparkleMinHorizontalTravelDegrees(config)
                && verticalTravelDegrees >= sparkleMinVerticalTravelDegrees(config)
                && hasEnoughTurning(
                        sparkleMinCumulativeTurnRadians(config),
                        sparkleMinNetTurnRadians(config),
                        sparkleMinTurnConsistencyRatio(config)
                );
    }

    void reset() {
        active = false;
        gestureStartTimeMs = 0L;
        lastMovementTimeMs = 0L;
        significantSamples = 0;
        totalTravelDegrees = 0.0;
        horizontalTravelDegrees = 0.0;
        verticalTravelDegrees = 0.0;
        cumulativeTurnRadians = 0.0;
        netTurnRadians = 0.0;
        hasPreviousMotion = false;
        previousYawDelta = 0.0;
        previousPitchDelta = 0.0;
    }

    /**
     * The tracker is reset before it is marked active, so no totals or previous direction carry
     * over from an earlier gesture.
     */
    private void beginGesture(long nowMs) {
        reset();
        active = true;
        gestureStartTimeMs = nowMs;
        lastMovementTimeMs = nowMs;
    }

    private void expireIfIdle(long nowMs, GoCatchConfig config) {
        if (active && nowMs - lastMovementTimeMs > gestureMaxIdleTimeMs(config)) {
            reset();
        }
    }

    /**
     * Checks run in order. A passing first check guarantees a nonzero divisor, because
     * scaledDouble floors every turn minimum at 0.1. Example: cumulative 5.0 and net 3.5 give a
     * ratio of 0.7, which passes the 0.64 detection ratio.
     */
    private boolean hasEnoughTurning(
            double minimumCumulativeTurnRadians,
            double minimumNetTurnRadians,
            double minimumTurnConsistencyRatio
    ) {
        if (cumulativeTurnRadians < minimumCumulativeTurnRadians) {
            return false;
        }

        double absoluteNetTurn = Math.abs(netTurnRadians);
        if (absoluteNetTurn < minimumNetTurnRadians) {
            return false;
        }

        double turnConsistencyRatio = absoluteNetTurn / cumulativeTurnRadians;
        return turnConsistencyRatio >= minimumTurnConsistencyRatio;
    }

    private static long gestureMinTimeMs(GoCatchConfig config) {
        return scaledLong(BASE_GESTURE_MIN_TIME_MS, detectionMultiplier(config), 120L);
    }

    /**
     * Idle time scales inversely: a multiplier of 1.5 gives 220 / 1.5 = 146.67, rounded to 147 ms.
     * A multiplier of 0.25 is first raised to 0.6, giving 367 ms, and the result always stays
     * within 120 to 500 ms.
     */
    private static long gestureMaxIdleTimeMs(GoCatchConfig config) {
        double multiplier = Math.max(0.6, detectionMultiplier(config));
        return clampLong(Math.round(BASE_GESTURE_MAX_IDLE_TIME_MS / multiplier), 120L, 500L);
    }

    /**
     * Rounding up keeps fractional sample counts strict: 10 × 0.25 = 2.5 needs 3 samples.
     */
    private static int gestureMinSamples(GoCatchConfig config) {
        return scaledInt(BASE_GESTURE_MIN_SAMPLES, detectionMultiplier(config), 1);
    }

    private static double gestureLookDeltaDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_LOOK_DELTA_DEGREES, detectionMultiplier(config), 1.0);
    }

    private static double gestureMinTotalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_TOTAL_TRAVEL_DEGREES, detectionMultiplier(config), 1.0);
    }

    private static double gestureMinHorizontalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_HORIZONTAL_TRAVEL_DEGREES, detectionMultiplier(config), 1.0);
    }

    private static double gestureMinVerticalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_VERTICAL_TRAVEL_DEGREES, detectionMultiplier(config), 1.0);
    }

    private static double gestureMinCumulativeTurnRadians(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_CUMULATIVE_TURN_RADIANS, detectionMultiplier(config), 0.1);
    }

    private static double gestureMinNetTurnRadians(GoCatchConfig config) {
        return scaledDouble(BASE_GESTURE_MIN_NET_TURN_RADIANS, detectionMultiplier(config), 0.1);
    }

    private static double gestureMinTurnConsistencyRatio(GoCatchConfig config) {
        return scaledTurnConsistency(BASE_GESTURE_MIN_TURN_CONSISTENCY_RATIO, detectionMultiplier(config));
    }

    private static int sparkleMinSamples(GoCatchConfig config) {
        return scaledInt(BASE_SPARKLE_MIN_SAMPLES, sparkleMultiplier(config), 1);
    }

    private static double sparkleLookDeltaDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_LOOK_DELTA_DEGREES, sparkleMultiplier(config), 1.0);
    }

    private static double sparkleMinTotalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_MIN_TOTAL_TRAVEL_DEGREES, sparkleMultiplier(config), 1.0);
    }

    private static double sparkleMinHorizontalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_MIN_HORIZONTAL_TRAVEL_DEGREES, sparkleMultiplier(config), 1.0);
    }

    private static double sparkleMinVerticalTravelDegrees(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_MIN_VERTICAL_TRAVEL_DEGREES, sparkleMultiplier(config), 1.0);
    }

    private static double sparkleMinCumulativeTurnRadians(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_MIN_CUMULATIVE_TURN_RADIANS, sparkleMultiplier(config), 0.1);
    }

    private static double sparkleMinNetTurnRadians(GoCatchConfig config) {
        return scaledDouble(BASE_SPARKLE_MIN_NET_TURN_RADIANS, sparkleMultiplier(config), 0.1);
    }

    /**
     * Shares the 0.64 base ratio with detection but scales it by the sparkle multiplier.
     */
    private static double sparkleMinTurnConsistencyRatio(GoCatchConfig config) {
        return scaledTurnConsistency(BASE_GESTURE_MIN_TURN_CONSISTENCY_RATIO, sparkleMultiplier(config));
    }

    private static double detectionMultiplier(GoCatchConfig config) {
        return clampMultiplier(config != null ? config.getCurveDifficultyMultiplier() : 1.0);
    }

    /**
     * A null config falls back to detectionMultiplier(null), which is 1.0.
     */
    private static double sparkleMultiplier(GoCatchConfig config) {
        return clampMultiplier(config != null
                ? config.getCurveSparkleThresholdMultiplier()
                : detectionMultiplier(config));
    }

    /**
     * Non-finite values become 1.0 and anything below 0.25 is raised to 0.25; there is no upper
     * cap.
     */
    private static double clampMultiplier(double value) {
        if (!Double.isFinite(value)) {
            return 1.0;
        }

        return Math.max(0.25, value);
    }

    private static int scaledInt(int baseValue, double multiplier, int minimumValue) {
        return Math.max(minimumValue, (int) Math.ceil(baseValue * multiplier));
    }

    /**
     * Example: 220 × 0.25 = 55 is raised to the 120 ms minimum passed by gestureMinTimeMs.
     */
    private static long scaledLong(long baseValue, double multiplier, long minimumValue) {
        return Math.max(minimumValue, Math.round(baseValue * multiplier));
    }

    private static long clampLong(long value, long minimumValue, long maximumValue) {
        return Math.max(minimumValue, Math.min(maximumValue, value));
    }

    private static double scaledDouble(double baseValue, double multiplier, double minimumValue) {
        return Math.max(minimumValue, baseValue * multiplier);
    }

    /**
     * The multiplier's distance from 1.0 is capped at ±0.35 and scaled by 0.14, so the ratio moves
     * by at most 0.049: a multiplier of 2 gives 0.689 and 0.25 gives 0.591, inside the 0.10 to
     * 0.95 clamp.
     */
    private static double scaledTurnConsistency(double baseValue, double multiplier) {
        double adjustedValue = baseValue + Math.max(-0.35, Math.min(0.35, multiplier - 1.0)) * 0.14;
        return Math.max(0.10, Math.min(0.95, adjustedValue));
    }
}
