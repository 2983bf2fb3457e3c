/*
 * Watches how far the player's view turns while a poke ball is held and feeds each tick's yaw and
 * pitch change to CurveGestureTracker, which decides whether a curve gesture is under way.
 * startTick must run before tick: it checks the config, the held item, and whether tracking is
 * allowed in this dimension and battle state, then sets isTracking. tick only measures deltas once
 * isTracking is set, and spawns sparkle particles when the tracker asks for them.
 * isCurveBallGesture is read at throw time, and onThrow clears progress. Any failed check calls
 * reset, which clears all state, including the gesture made so far.
 */
package com.brarorel.cobblemongocatch.client;

import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.brarorel.cobblemongocatch.GoCatchParticles;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

import net.minecraft.class_1306;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

public final class CurveBallDetector {
    /**
     * Limits particle bursts to one per 60 ms even when the tracker asks for them on every tick.
     */
    private static final long PARTICLE_COOLDOWN_MS = 60L;
    private static final class_243 UP_AXIS = new class_243(0.0D, 1.0D, 0.0D);
    private static final class_243 FALLBACK_SIDE_AXIS = new class_243(1.0D, 0.0D, 0.0D);

    private static CurveBallDetector instance;
    private boolean isTracking;
    private boolean wasHoldingPokeBall;
    private float lastYaw;
    private float lastPitch;
    private boolean hasLookSample;
    /**
     * Integer.MIN_VALUE is a sentinel, so the first permission check after a reset recomputes
     * instead of reusing the cache.
     */
    private int lastCurveTrackingCheckTick = Integer.MIN_VALUE;
    private boolean cachedCurveTrackingAllowed;
    private long lastParticleTimeMs;
    private final CurveGestureTracker gestureTracker = new CurveGestureTracker();

    public static CurveBallDetector getInstance() {
        if (instance == null) {
            instance = new CurveBallDetector();
        }
        return instance;
    }

    private CurveBallDetector() {
        reset();
    }

    public void startTick(class_310 client) {
        GoCatchConfig config = GoCatchConfig.getInstance();
        if (client.field_1724 == null || !config.isEnabled()) {
            reset();
            return;
        }

        boolean currentlyHoldingPokeBall = isHoldingPokeBall(client.field_1724);
        if (!currentlyHoldingPokeBall || !isCurveTrackingAllowed(client, config)) {
            reset();
            return;
        }

        isTracking = true;
        // Reseeds when the ball was just picked up, so the first delta is not taken from the
        // zeroed angles left by reset. For example, a yaw of 90 would otherwise read as a 90
        // degree swipe.
        if (!wasHoldingPokeBall || !hasLookSample) {
            seedLookSample(client.field_1724);
            resetGestureProgress();
        }
        wasHoldingPokeBall = true;
    }

    public void tick(class_310 client) {
        if (!isTracking || client.field_1724 == null) {
            return;
        }

        GoCatchConfig config = GoCatchConfig.getInstance();
        if (!config.isEnabled() || !isCurveTrackingAllowed(client, config)) {
            reset();
            return;
        }

        // After seeding it returns without a delta, so this tick feeds nothing to the tracker.
        if (!hasLookSample) {
            seedLookSample(client.field_1724);
            return;
        }

        float currentYaw = client.field_1724.method_36454();
        float currentPitch = client.field_1724.method_36455();
        // Yaw is wrapped so that crossing the seam reads as a small turn: 179 to -179 gives -358,
        // which wraps to 2. Pitch is used unwrapped.
        double yawDelta = wrapDegrees(currentYaw - lastYaw);
        double pitchDelta = currentPitch - lastPitch;
        lastYaw = currentYaw;
        lastPitch = currentPitch;

        long currentTime = System.currentTimeMillis();
        boolean shouldSpawnParticles = gestureTracker.recordLookChange(yawDelta, pitchDelta, currentTime, config);
        // lastParticleTimeMs is 0 after a reset, so the first burst always passes the cooldown.
        // After a burst at 1000 ms, a request at 1040 ms is skipped and one at 1060 ms is allowed.
        if (shouldSpawnParticles && currentTime - lastParticleTimeMs >= PARTICLE_COOLDOWN_MS) {
            spawnGestureParticles(client, yawDelta, pitchDelta);
            lastParticleTimeMs = currentTime;
        }
    }

    public boolean isCurveBallGesture() {
        // This is false after any reset, because isTracking must still be set.
        return isTracking && gestureTracker.hasCurveGesture(System.currentTimeMillis(), GoCatchConfig.getInstance());
    }

    public void onThrow() {
        // Only gesture progress is cleared here. Tracking and the last look sample stay, so the
        // next gesture is measured from the current angle.
        resetGestureProgress();
    }

    public void reset() {
        isTracking = false;
        wasHoldingPokeBall = false;
        lastYaw = 0.0F;
        lastPitch = 0.0F;
        hasLookSample = false;
        lastCurveTrackingCheckTick = Integer.MIN_VALUE;
        cachedCurveTrackingAllowed = false;
        resetGestureProgress();
    }

    private void spawnGestureParticles(class_310 client, double yawDelta, double pitchDelta) {
        if (client.field_1724 == null || client.field_1687 == null) {
            return;
        }

        class_638 level = client.field_1687;
        class_243 handPos = resolveHandOrigin(client.field_1724);
        class_243 forward = client.field_1724.method_5828(1.0F).method_1029();
        class_243 side = resolveSideVector(forward);
        // Particle speed grows with the size of the turn and is capped. A 10 degree turn gives
        // 0.035, while a 30 degree turn would give 0.105 and is held to 0.09.
        double velocityScale = Math.min(0.09D, Math.hypot(yawDelta, pitchDelta) * 0.0035D);
        // Spawns four particles near the hand, each offset randomly: 0 to 0.12 forward, and up to
        // ±0.04 sideways and vertically. Each also gets an upward speed between 0.008 and 0.018.
        for (int i = 0; i < 4; i++) {
            double forwardOffset = level.field_9229.method_43058() * 0.12D;
            double sideOffset = (level.field_9229.method_43058() - 0.5D) * 0.08D;
            double upOffset = (level.field_9229.method_43058() - 0.5D) * 0.08D;
            class_243 spawnPos = handPos
                    .method_1019(forward.method_1021(forwardOffset))
                    .method_1019(side.method_1021(sideOffset))
                    .method_1031(0.0D, upOffset, 0.0D);

            level.method_8406(
                    GoCatchParticles.lowSparkle(),
                    spawnPos.field_1352,
                    spawnPos.field_1351,
                    spawnPos.field_1350,
                    forward.field_1352 * velocityScale + side.field_1352 * sideOffset * 0.14D,
                    0.008D + level.field_9229.method_43058() * 0.01D,
                    forward.field_1350 * velocityScale + side.field_1350 * sideOffset * 0.14D
            );
        }
    }

    private void resetGestureProgress() {
        gestureTracker.reset();
        lastParticleTimeMs = 0L;
    }

    private void seedLookSample(class_1657 player) {
        lastYaw = player.method_36454();
        lastPitch = player.method_36455();
        hasLookSample = true;
    }

    /**
     * Checks both hands, first by item type and then by the poke ball item tag. Any exception
     * counts as not holding a ball.
     */
    private boolean isHoldingPokeBall(class_1657 player) {
        if (player == null) return false;

        try {
            class_1799 mainHand = player.method_6047();
            class_1799 offHand = player.method_6079();

            if (mainHand == null || offHand == null) return false;

            if (mainHand.method_7909() instanceof PokeBallItem || offHand.method_7909() instanceof PokeBallItem) {
                return true;
            }

            return mainHand.method_31573(CobblemonItemTags.POKE_BALLS)
                    || offHand.method_31573(CobblemonItemTags.POKE_BALLS);
        } catch (Exception ignored) {
            return false;
        }
    }

    private boolean isCurveTrackingAllowed(class_310 client, GoCatchConfig config) {
        if (client == null || client.field_1687 == null || client.field_1724 == null || config == null) {
            return false;
        }

        // The result is cached for the current player tick
        int currentTick = client.field_1724.field_6012;
        if (lastCurveTrackingCheckTick == currentTick) {
            return cachedCurveTrackingAllowed;
        }

        String currentDimensionId = client.field_1687.method_27983().method_29177().toString();
        // Tracking needs both the dimension id string to be enabled and the battle setting to
        // accept the current in-battle state.
        boolean allowed = config.isRingEnabledInDimension(currentDimensionId)
                && config.allowsRingForBattleTarget(isPlayerInBattle(client));
        lastCurveTrackingCheckTick = currentTick;
        cachedCurveTrackingAllowed = allowed;
        return allowed;
    }

    private boolean isPlayerInBattle(class_310 client) {
        if (client == null || client.field_1724 == null) {
            return false;
        }

        try {
            return BattleRegistry.getBattleByParticipatingPlayerId(client.field_1724.method_5667()) != null;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Maps the value into [-180, 180). Java's % keeps the sign of the dividend, so 190 becomes
     * -170 and -190 becomes 170.
     */
    private static double wrapDegrees(double degrees) {
        double wrapped = degrees % 360.0D;
        if (wrapped >= 180.0D) {
            wrapped -= 360.0D;
        } else if (wrapped < -180.0D) {
            wrapped += 360.0D;
        }
        return wrapped;
    }

    /**
     * The origin is 0.55 forward of the eye and 0.35 below it. It is shifted 0.32 along the side
     * vector when method_6068() equals class_1306.field_6183, and -0.32 otherwise.
     */
    static class_243 resolveHandOrigin(class_1657 player) {
        class_243 eyePos = player.method_33571();
        class_243 forward = player.method_5828(1.0F).method_1029();
        class_243 side = resolveSideVector(forward);
        double handOffset = player.method_6068() == class_1306.field_6183 ? 0.32D : -0.32D;
        return eyePos
                .method_1019(forward.method_1021(0.55D))
                .method_1019(side.method_1021(handOffset))
                .method_1031(0.0D, -0.35D, 0.0D);
    }

    static class_243 resolveSideVector(class_243 forward) {
        // When the view is nearly parallel to UP_AXIS this product is close to zero. The fixed
        // fallback axis is used instead of normalizing that tiny vector.
        class_243 side = forward.method_1036(UP_AXIS);
        if (side.method_1027() < 1.0E-6D) {
            return FALLBACK_SIDE_AXIS;
        }
        return side.method_1029();
    }
}
