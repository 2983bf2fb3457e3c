/*
 * Client-side singleton that, on each tick() call, picks which wild Pokémon the player is aiming
 * at and keeps the capture-ring state for it. tick() first requires a player and world, an enabled
 * config, an allowed dimension and a Poké Ball in either hand. It then scores nearby Pokémon by
 * distance and angle from the crosshair and rejects those that are owned, being captured or
 * blocked by terrain. For the chosen target it asks RingTiming for the current ring size and
 * CaptureRingGeometry for the ring's center and facing, then tests whether the look ray falls
 * inside the ring. The getters expose this per-tick state, and any failure or failed gate resets
 * it to defaults.
 */
package com.brarorel.cobblemongocatch.client;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.api.tags.CobblemonItemTags;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.item.PokeBallItem;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brarorel.cobblemongocatch.PokemonDifficulty;
import com.brarorel.cobblemongocatch.RingTiming;
import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3959;

public class TargetingTracker {
    private static final class_243 DEFAULT_RING_CENTER = class_243.field_1353;
    private static final class_243 DEFAULT_RING_NORMAL = new class_243(0.0, 0.0, 1.0);
    /**
     * Squared value, so targets closer than 0.1 blocks to the eye are rejected.
     */
    private static final double MIN_TARGET_DISTANCE_SQUARED = 0.01;
    /**
     * About 0.866: candidates more than 30 degrees off the look direction are rejected.
     */
    private static final double MAX_TARGET_ANGLE_COS = Math.cos(Math.toRadians(30.0));
    private static TargetingTracker instance;
    
    /**
     * Kept between ticks so findTargetedPokemon can score the previous target first and keep it
     * when another candidate only ties.
     */
    private PokemonEntity targetedPokemon;
    /**
     * Starts at the configured maximum and is recomputed only while a target exists;
     * clearTargetingState leaves it at the last computed value.
     */
    private double currentRingSize;
    private boolean cursorInRing;

    public static TargetingTracker getInstance() {
        if (instance == null) {
            instance = new TargetingTracker();
        }
        return instance;
    }

    private class_243 currentRingCenter = DEFAULT_RING_CENTER;
    private class_243 currentRingNormal = DEFAULT_RING_NORMAL;

    private TargetingTracker() {
        this.currentRingSize = GoCatchConfig.getInstance().getRingMaxSize();
        this.cursorInRing = false;
    }

    public void tick() {
        class_310 client = class_310.method_1551();
        
        if (client.field_1724 == null || client.field_1687 == null) {
            clearTargetingState();
            return;
        }
        
        GoCatchConfig config = GoCatchConfig.getInstance();

        if (config == null || !config.isEnabled()) {
            clearTargetingState();
            return;
        }

        var currentDimensionId = client.field_1687.method_27983().method_29177().toString();
        if (!config.isRingEnabledInDimension(currentDimensionId)) {
            clearTargetingState();
            return;
        }

        if (!isHoldingPokeBall(client.field_1724)) {
            clearTargetingState();
            return;
        }

        try {
            targetedPokemon = findTargetedPokemon(client);

            if (targetedPokemon == null) {
                clearTargetingState();
                return;
            }

            // The wall-clock time in milliseconds is passed in, so the ring size depends on real
            // time rather than on the tick count.
            currentRingSize = RingTiming.calculateRingSize(
                    targetedPokemon.getPokemon(),
                    config,
                    System.currentTimeMillis()
            );

            class_243 eyePos = client.field_1724.method_33571();
            class_243 pokemonCenter = CaptureRingGeometry.getPokemonCenter(
                    targetedPokemon.method_19538(),
                    targetedPokemon.method_17682()
            );
            // The center is computed before the normal because the normal is derived from it. Both
            // must be set before updateCursorInRing reads them.
            currentRingCenter = CaptureRingGeometry.computeRingCenter(
                    pokemonCenter,
                    targetedPokemon.method_5829(),
                    eyePos
            );
            currentRingNormal = CaptureRingGeometry.computeRingNormal(currentRingCenter, eyePos);

            updateCursorInRing(client.field_1724);
        } catch (Exception e) {
            clearTargetingState();
        }
    }

    private void clearTargetingState() {
        targetedPokemon = null;
        cursorInRing = false;
        currentRingCenter = DEFAULT_RING_CENTER;
        currentRingNormal = DEFAULT_RING_NORMAL;
    }

    private void updateCursorInRing(class_1657 player) {
        if (targetedPokemon == null || player == null) {
            cursorInRing = false;
            return;
        }

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0F);
        cursorInRing = CaptureRingGeometry.isCursorInsideRing(
                eyePos,
                lookVec,
                currentRingCenter,
                currentRingNormal,
                currentRingSize
        );
    }

    /**
     * Checks the item class first, then the Poké Ball item tag. If either hand's stack is null the
     * result is false, and a failing tag lookup is treated as not holding a ball.
     */
    boolean isHoldingPokeBall(class_1657 player) {
        if (player == null) {
            return false;
        }

        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        if (mainHand == null || offHand == null) {
            return false;
        }

        if (mainHand.method_7909() instanceof PokeBallItem || offHand.method_7909() instanceof PokeBallItem) {
            return true;
        }

        try {
            return mainHand.method_31573(CobblemonItemTags.POKE_BALLS) || offHand.method_31573(CobblemonItemTags.POKE_BALLS);
        } catch (Exception ignored) {
            return false;
        }
    }

    private PokemonEntity findTargetedPokemon(class_310 client) {
        class_1657 player = client.field_1724;
        GoCatchConfig config = GoCatchConfig.getInstance();
        
        if (player == null || client.field_1687 == null || config == null) {
            return null;
        }

        // The range is never below 1 block; a configured range of 0 still scans 1 block.
        double maxDistance = Math.max(1.0, config.getTargetingRange());
        double maxDistanceSquared = maxDistance * maxDistance;

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0F);

        // The box extends maxDistance on every side, so its corners reach beyond the range. The
        // squared-distance check in scoreCandidateTarget enforces the true spherical limit.
        class_238 scanBox = player.method_5829().method_1014(maxDistance);
        List<class_1297> entities = client.field_1687.method_8333(
                player,
                scanBox,
                entity -> entity instanceof PokemonEntity
        );

        PokemonEntity closestPokemon = null;
        double closestScore = Double.MAX_VALUE;

        // Score the current target first so it wins ties and the ring doesn't flicker between candidates
        PokemonEntity currentTarget = targetedPokemon;
        if (currentTarget != null && currentTarget.method_5805()) {
            class_243 currentAimPoint = getPokemonAimPoint(currentTarget);
            double currentScore = scoreCandidateTarget(
                    player,
                    currentTarget,
                    eyePos,
                    lookVec,
                    maxDistanceSquared,
                    config
            );

            // The previous target is kept only if it still scores as eligible and in range, and is
            // not blocked from the eye.
            if (currentScore < Double.MAX_VALUE
                    && !isOccluded(client, player, eyePos, currentAimPoint, currentAimPoint.method_1025(eyePos))) {
                closestPokemon = currentTarget;
                closestScore = currentScore;
            }
        }
        
        for (class_1297 entity : entities) {
            if (entity instanceof PokemonEntity pokemon) {
                if (pokemon == currentTarget) {
                    continue;
                }

                double score = scoreCandidateTarget(
                        player,
                        pokemon,
                        eyePos,
                        lookVec,
                        maxDistanceSquared,
                        config
                );
                
                // Other candidates must beat the best score strictly, so the current target wins
                // ties. The cheap score check runs before the costlier raycast.
                if (score >= closestScore) {
                    continue;
                }

                class_243 pokemonAimPoint = getPokemonAimPoint(pokemon);
                if (isOccluded(client, player, eyePos, pokemonAimPoint, pokemonAimPoint.method_1025(eyePos))) {
                    continue;
                }

                closestPokemon = pokemon;
                closestScore = score;
            }
        }
        
        return closestPokemon;
    }

    /**
     * Returns Double.MAX_VALUE for any rejection, which acts as an impossible score. Lower finite
     * scores are better targets.
     */
    private double scoreCandidateTarget(
            class_1657 player,
            PokemonEntity pokemon,
            class_243 eyePos,
            class_243 lookVec,
            double maxDistanceSquared,
            GoCatchConfig config
    ) {
        if (pokemon == null || !pokemon.method_5805()) {
            return Double.MAX_VALUE;
        }

        try {
            Pokemon pokemonData = pokemon.getPokemon();
            if (pokemonData == null || shouldSkipPokemon(player, pokemon, pokemonData, config)) {
                return Double.MAX_VALUE;
            }

            class_243 pokemonPos = pokemon.method_19538().method_1031(0.0, pokemon.method_17682() * 0.5, 0.0);
            class_243 toPokemon = pokemonPos.method_1020(eyePos);
            double distanceSquared = toPokemon.method_1027();
            if (distanceSquared > maxDistanceSquared || distanceSquared < MIN_TARGET_DISTANCE_SQUARED) {
                return Double.MAX_VALUE;
            }

            double distance = Math.sqrt(distanceSquared);
            // The dot product gives the distance along the look direction; zero or negative means
            // the target is beside or behind the player.
            double forwardDistance = lookVec.method_1026(toPokemon);
            if (forwardDistance <= 0.0) {
                return Double.MAX_VALUE;
            }

            // When lookVec has unit length this is the cosine of the angle to the target.
            double alignment = forwardDistance / distance;
            if (alignment < MAX_TARGET_ANGLE_COS) {
                return Double.MAX_VALUE;
            }

            // Lower is better: favours targets close to the crosshair and nearby
            return (1.0 - alignment) * distance;
        } catch (Exception ignored) {
            return Double.MAX_VALUE;
        }
    }

    /**
     * Mid-height of the entity, the same point scoreCandidateTarget measures to.
     */
    private class_243 getPokemonAimPoint(PokemonEntity pokemon) {
        return pokemon.method_19538().method_1031(0.0, pokemon.method_17682() * 0.5, 0.0);
    }

    private boolean isOccluded(
            class_310 client,
            class_1657 player,
            class_243 eyePos,
            class_243 hitPos,
            double targetDistanceSquared
    ) {
        class_239 blockHit = client.field_1687.method_17742(new class_3959(
                eyePos,
                hitPos,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                player
        ));

        // Any hit type other than field_1332 counts as an unobstructed line.
        if (blockHit.method_17783() != class_239.class_240.field_1332) {
            return false;
        }

        class_243 blockPos = blockHit.method_17784();
        if (blockPos == null) {
            return false;
        }

        // Small tolerance so blocks right at the target don't count as occluding
        return eyePos.method_1025(blockPos) < targetDistanceSquared - 0.25;
    }

    private boolean shouldSkipPokemon(class_1657 player, PokemonEntity pokemonEntity, Pokemon pokemonData, GoCatchConfig config) {
        boolean inBattle = pokemonEntity.isBattling();
        boolean uncatchable = pokemonEntity.isUncatchable();
        boolean battleClone = pokemonEntity.isBattleClone();
        boolean hasOriginalTrainer = PokemonDifficulty.hasOriginalTrainer(pokemonData);
        // Any one of these signals, a phasing target id other than -1, method_5767, or a non-zero
        // beam mode, marks the entity as mid-capture.
        boolean isBeingCaptured = pokemonEntity.getPhasingTargetId() != -1
                || pokemonEntity.method_5767()
                || pokemonEntity.getBeamMode() != 0;
        boolean hasEntityOwner = PokemonDifficulty.hasOwnerEntitySignal(pokemonEntity);

        boolean belongsToPlayer;
        try {
            belongsToPlayer = pokemonData.belongsTo(player);
        } catch (Exception ignored) {
            // If the ownership check throws, the Pokémon is treated as not belonging to this
            // player; the other ownership signals still apply.
            belongsToPlayer = false;
        }

        boolean ownedByTrainerOrPlayer = PokemonDifficulty.isOwnedByTrainerOrPlayer(
                pokemonData.isPlayerOwned(),
                pokemonData.isNPCOwned(),
                pokemonData.getOwnerUUID(),
                belongsToPlayer
        ) || PokemonDifficulty.hasOwnerEntitySignal(pokemonData) || hasEntityOwner;

        // In battle, wildness comes from the battle's actor list; outside battle it comes from the
        // Pokémon data.
        boolean reportsWild = inBattle ? isWildBattleParticipant(pokemonEntity) : PokemonDifficulty.isWild(pokemonData);

        boolean isEligible = isEligibleWildTarget(
                inBattle,
                config != null && config.allowsRingForBattleTarget(inBattle),
                uncatchable,
                battleClone,
                hasOriginalTrainer,
                ownedByTrainerOrPlayer,
                reportsWild,
                isBeingCaptured
        );
        return !isEligible;
    }

    /**
     * Pure decision over the collected flags, so it can be called without a world. Capture in
     * progress, an original trainer, any owner signal, not reporting wild, or a context the config
     * disallows each reject the target. Only outside battle do the uncatchable and battle-clone
     * flags also reject it. For example, an uncatchable wild Pokémon in an allowed battle is
     * eligible.
     */
    static boolean isEligibleWildTarget(
            boolean inBattle,
            boolean allowsRingForThisContext,
            boolean uncatchable,
            boolean battleClone,
            boolean hasOriginalTrainer,
            boolean ownedByTrainerOrPlayer,
            boolean reportsWild,
            boolean isBeingCaptured
    ) {
        if (isBeingCaptured) {
            return false;
        }

        if (hasOriginalTrainer) {
            return false;
        }

        if (ownedByTrainerOrPlayer) {
            return false;
        }

        if (!reportsWild) {
            return false;
        }

        if (!allowsRingForThisContext) {
            return false;
        }

        if (inBattle) {
            return true;
        }

        return !uncatchable && !battleClone;
    }

    /**
     * True only when some actor in the entity's battle is for this entity and has the WILD type. A
     * null battle or any exception gives false.
     */
    private boolean isWildBattleParticipant(PokemonEntity pokemonEntity) {
        if (pokemonEntity == null) {
            return false;
        }

        try {
            PokemonBattle battle = pokemonEntity.getBattle();
            if (battle == null) {
                return false;
            }

            for (BattleActor actor : battle.getActors()) {
                if (actor != null && actor.isForPokemon(pokemonEntity) && actor.getType() == ActorType.WILD) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            return false;
        }

        return false;
    }

    public PokemonEntity getTargetedPokemon() {
        return targetedPokemon;
    }

    public double getCurrentRingSize() {
        return currentRingSize;
    }

    public boolean isCursorInRing() {
        return cursorInRing;
    }

    /**
     * Quality depends on the ring size only while the cursor is inside the ring; outside it, the
     * result is always NONE.
     */
    public ThrowQuality getCurrentThrowQuality() {
        if (!cursorInRing) {
            return ThrowQuality.NONE;
        }
        return ThrowQuality.fromRingSize(currentRingSize, GoCatchConfig.getInstance());
    }

    public class_243 getCurrentRingCenter() {
        return currentRingCenter;
    }

    public class_243 getCurrentRingNormal() {
        return currentRingNormal;
    }

}
