/*
 * Pairs queued Curve Ball releases with empty Poke Ball entities in the client world, then draws
 * sparkle particles behind each paired ball while it keeps moving. queuePendingTrail records a
 * release origin, direction and wall-clock time; tick drops pending entries older than 400 ms,
 * tries to match the rest against nearby balls, and then advances the active trails. The two lists
 * are the only state, held by one lazily created instance, and both are cleared whenever the
 * client has no world.
 */
package com.brarorel.cobblemongocatch.client;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.brarorel.cobblemongocatch.GoCatchParticles;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1297;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

/**
 * Attaches spark particles to released Poke Balls that were thrown with Curve Ball enabled.
 *
 * Matching uses throw time plus the remembered release lane to pair a nearby empty Poke Ball
 * entity with the pending Curve Ball attempt.
 */
public final class CurveBallTrailTracker {
    /**
     * Reference axes for resolveSideVector; the fallback is used when the flight direction gives
     * no usable sideways vector against UP_AXIS.
     */
    private static final class_243 UP_AXIS = new class_243(0.0, 1.0, 0.0);
    private static final class_243 FALLBACK_SIDE_AXIS = new class_243(1.0, 0.0, 0.0);

    /**
     * A release can be matched for 400 ms after the throw, and an attached trail is dropped 2000
     * ms after attachment, whatever the ball is doing.
     */
    private static final long PENDING_MATCH_WINDOW_MS = 400L;
    private static final long ACTIVE_TRAIL_MAX_AGE_MS = 2_000L;
    private static final double MAX_LANE_DISTANCE = 2.0;
    private static final double MAX_RELEASE_DISTANCE = 12.0;
    /**
     * The lane window runs from slightly behind the release point (-0.35) to 12 ahead, so a ball
     * that spawns just behind the stored origin can still match.
     */
    private static final double MIN_PROGRESS_ALONG_LANE = -0.35;
    private static final double MAX_PROGRESS_ALONG_LANE = 12.0;
    /**
     * A ball whose velocity gives a method_1027 value below this counts as still for that tick;
     * more than MAX_STILL_TICKS such ticks in a row end its trail.
     */
    private static final double MIN_ACTIVE_SPEED_SQUARED = 0.003_6;
    private static final int MAX_STILL_TICKS = 4;

    private static CurveBallTrailTracker instance;

    /**
     * Created on the first call and then kept in the static field; only its lists are ever
     * cleared, never the instance.
     */
    public static CurveBallTrailTracker getInstance() {
        if (instance == null) {
            instance = new CurveBallTrailTracker();
        }
        return instance;
    }

    private final List<PendingTrail> pendingTrails = new ArrayList<>();
    private final List<ActiveTrail> activeTrails = new ArrayList<>();

    private CurveBallTrailTracker() {
    }

    /**
     * Skips null input and a forward vector whose method_1027 value is under 1.0E-6, since no lane
     * can be built from it. Only the four newest releases are kept, oldest removed first, so rapid
     * throws cannot grow the list without bound.
     */
    void queuePendingTrail(class_243 releaseOrigin, class_243 releaseForward, long throwTimeMs) {
        if (releaseOrigin == null || releaseForward == null || releaseForward.method_1027() < 1.0E-6) {
            return;
        }

        pendingTrails.add(new PendingTrail(releaseOrigin, releaseForward.method_1029(), throwTimeMs));
        while (pendingTrails.size() > 4) {
            pendingTrails.remove(0);
        }
    }

    /**
     * Returning early when both lists are empty avoids any world lookup. Expired releases are
     * removed before matching so a stale throw cannot claim a ball.
     */
    public void tick(class_310 client) {
        if (pendingTrails.isEmpty() && activeTrails.isEmpty()) {
            return;
        }

        if (client.field_1687 == null) {
            reset();
            return;
        }

        long nowMs = System.currentTimeMillis();
        pendingTrails.removeIf(pendingTrail -> nowMs - pendingTrail.throwTimeMs() > PENDING_MATCH_WINDOW_MS);

        matchPendingTrails(client.field_1687, nowMs);
        tickActiveTrails(client.field_1687, nowMs);
    }

    private void reset() {
        pendingTrails.clear();
        activeTrails.clear();
    }

    /**
     * Ball ids that already have a trail, plus ids matched earlier in this pass, are excluded so
     * one ball is never claimed by two releases. Pending entries are tried oldest first; a matched
     * entry is removed, and an unmatched one stays until the 400 ms window expires in tick.
     */
    private void matchPendingTrails(class_638 level, long nowMs) {
        if (pendingTrails.isEmpty()) {
            return;
        }

        Set<Integer> trackedEntityIds = new HashSet<>();
        for (ActiveTrail activeTrail : activeTrails) {
            trackedEntityIds.add(activeTrail.entityId);
        }

        Iterator<PendingTrail> iterator = pendingTrails.iterator();
        while (iterator.hasNext()) {
            PendingTrail pendingTrail = iterator.next();
            EmptyPokeBallEntity matchedEntity = findMatchingPokeBall(level, pendingTrail, trackedEntityIds);
            if (matchedEntity == null) {
                continue;
            }

            trackedEntityIds.add(matchedEntity.method_5628());
            activeTrails.add(new ActiveTrail(matchedEntity.method_5628(), nowMs));
            iterator.remove();
        }
    }

    /**
     * The world query uses a box of 12 on each side of the release origin, widened by
     * method_1014(2.0), and the exact distance, lane-progress and lane-offset checks below then
     * reject candidates. The lowest score wins; on equal scores the first one found is kept.
     */
    private EmptyPokeBallEntity findMatchingPokeBall(
            class_638 level,
            PendingTrail pendingTrail,
            Set<Integer> trackedEntityIds
    ) {
        EmptyPokeBallEntity bestCandidate = null;
        double bestScore = Double.MAX_VALUE;

        class_243 releaseOrigin = pendingTrail.releaseOrigin();
        class_238 searchBox = new class_238(
                releaseOrigin.field_1352 - MAX_RELEASE_DISTANCE,
                releaseOrigin.field_1351 - MAX_RELEASE_DISTANCE,
                releaseOrigin.field_1350 - MAX_RELEASE_DISTANCE,
                releaseOrigin.field_1352 + MAX_RELEASE_DISTANCE,
                releaseOrigin.field_1351 + MAX_RELEASE_DISTANCE,
                releaseOrigin.field_1350 + MAX_RELEASE_DISTANCE
        ).method_1014(2.0);

        for (class_1297 entity : level.method_8333(null, searchBox, candidate -> candidate instanceof EmptyPokeBallEntity)) {
            if (!(entity instanceof EmptyPokeBallEntity pokeBallEntity)
                    || trackedEntityIds.contains(entity.method_5628())
                    || entity.method_31481()) {
                continue;
            }

            // alongLane is the offset from the release origin taken against the stored forward
            // vector, and perpendicularOffset below removes that component to leave the sideways
            // distance from the lane.
            class_243 delta = entity.method_19538().method_1020(pendingTrail.releaseOrigin());
            double alongLane = delta.method_1026(pendingTrail.releaseForward());
            if (alongLane < MIN_PROGRESS_ALONG_LANE || alongLane > MAX_PROGRESS_ALONG_LANE) {
                continue;
            }

            double releaseDistance = delta.method_1033();
            if (releaseDistance > MAX_RELEASE_DISTANCE) {
                continue;
            }

            class_243 perpendicularOffset = delta.method_1020(pendingTrail.releaseForward().method_1021(alongLane));
            double laneDistance = perpendicularOffset.method_1033();
            if (laneDistance > MAX_LANE_DISTANCE) {
                continue;
            }

            // Lane offset dominates the score, with small penalties for distance and progress.
            // Example: lane 0.5, distance 5, progress 4.8 gives 0.5 + 0.2 + 0.096 = 0.796, which
            // beats a ball at lane 1.0 and distance 2 scoring about 1.08.
            double score = laneDistance + releaseDistance * 0.04 + Math.max(0.0, alongLane) * 0.02;
            if (score < bestScore) {
                bestScore = score;
                bestCandidate = pokeBallEntity;
            }
        }

        return bestCandidate;
    }

    /**
     * A trail ends when it is older than 2000 ms, when its entity id no longer resolves to a live
     * EmptyPokeBallEntity, or when the ball has been slow for too many ticks in a row.
     */
    private void tickActiveTrails(class_638 level, long nowMs) {
        Iterator<ActiveTrail> iterator = activeTrails.iterator();
        while (iterator.hasNext()) {
            ActiveTrail activeTrail = iterator.next();
            if (nowMs - activeTrail.attachedAtMs > ACTIVE_TRAIL_MAX_AGE_MS) {
                iterator.remove();
                continue;
            }

            class_1297 entity = level.method_8469(activeTrail.entityId);
            if (!(entity instanceof EmptyPokeBallEntity) || entity.method_31481()) {
                iterator.remove();
                continue;
            }

            class_243 velocity = entity.method_18798();
            if (velocity.method_1027() < MIN_ACTIVE_SPEED_SQUARED) {
                // Particles still spawn during the first four slow ticks; the fifth consecutive
                // slow tick removes the trail, and any faster tick resets the count.
                activeTrail.stillTicks++;
                if (activeTrail.stillTicks > MAX_STILL_TICKS) {
                    iterator.remove();
                    continue;
                }
            } else {
                activeTrail.stillTicks = 0;
            }

            spawnTrailParticles(level, entity.method_19538(), velocity);
        }
    }

    private void spawnTrailParticles(class_638 level, class_243 ballPos, class_243 velocity) {
        // When the velocity is too small to give a direction, the fixed (0, 0, 1) vector keeps the
        // side-vector and offset math defined.
        class_243 direction = velocity.method_1027() > 1.0E-6 ? velocity.method_1029() : new class_243(0.0, 0.0, 1.0);
        class_243 side = resolveSideVector(direction);
        // Particles start 0.24 units back from the ball along its direction, so the trail follows
        // behind it.
        class_243 basePos = ballPos.method_1020(direction.method_1021(0.24));

        // Two jittered sparkles per tick, the first full and the second medium. Their velocity is
        // 0.12 of the ball's on the horizontal axes and only 0.04 vertically, so they drift along
        // with the ball while staying near its path.
        for (int i = 0; i < 2; i++) {
            double sideOffset = (level.field_9229.method_43058() - 0.5) * 0.08;
            double upOffset = (level.field_9229.method_43058() - 0.5) * 0.06;
            class_243 spawnPos = basePos
                    .method_1019(side.method_1021(sideOffset))
                    .method_1031(0.0, upOffset, 0.0);
            level.method_8406(
                    i == 0 ? GoCatchParticles.fullSparkle() : GoCatchParticles.mediumSparkle(),
                    spawnPos.field_1352,
                    spawnPos.field_1351,
                    spawnPos.field_1350,
                    velocity.field_1352 * 0.12,
                    velocity.field_1351 * 0.04,
                    velocity.field_1350 * 0.12
            );
        }

        // A third, low sparkle uses a wider jitter (0.12 sideways, 0.08 up) and a slower drift
        // (0.09 and 0.03) than the two above.
        class_243 lowSparklePos = basePos
                .method_1019(side.method_1021((level.field_9229.method_43058() - 0.5) * 0.12))
                .method_1031(
                        0.0,
                        (level.field_9229.method_43058() - 0.5) * 0.08,
                        0.0
                );
        level.method_8406(
                GoCatchParticles.lowSparkle(),
                lowSparklePos.field_1352,
                lowSparklePos.field_1351,
                lowSparklePos.field_1350,
                velocity.field_1352 * 0.09,
                velocity.field_1351 * 0.03,
                velocity.field_1350 * 0.09
        );
    }

    /**
     * Combines the direction with UP_AXIS through method_1036. When the result is too small, as it
     * is for a direction along UP_AXIS, it retries with FALLBACK_SIDE_AXIS, and returns that axis
     * itself if both attempts fail.
     */
    private static class_243 resolveSideVector(class_243 direction) {
        class_243 side = direction.method_1036(UP_AXIS);
        if (side.method_1027() < 1.0E-6) {
            side = direction.method_1036(FALLBACK_SIDE_AXIS);
        }
        if (side.method_1027() < 1.0E-6) {
            return FALLBACK_SIDE_AXIS;
        }
        return side.method_1029();
    }

    private record PendingTrail(class_243 releaseOrigin, class_243 releaseForward, long throwTimeMs) {
    }

    /**
     * Entity id and attach time are fixed at creation; stillTicks is the only mutable field and
     * counts consecutive slow ticks.
     */
    private static final class ActiveTrail {
        private final int entityId;
        private final long attachedAtMs;
        private int stillTicks;

        private ActiveTrail(int entityId, long attachedAtMs) {
            this.entityId = entityId;
            this.attachedAtMs = attachedAtMs;
        }
    }
}
