/*
 * Server-side coordinator for the catch mechanics. It registers content through the platform
 * registrar, loads the config, and subscribes to Cobblemon pokeball events only when the cobblemon
 * mod is present. A ball hit looks up the player's throw data and reports quality and curve balls
 * through the battle log, a hologram and network messages. Catch-rate events apply a berry
 * multiplier when a matching berry attempt exists. Capture-calculated events may turn a failed
 * capture into a success, with a chance derived from the throw bonus. The tick, entity-load,
 * entity-unload and use hooks forward to the handlers only while Cobblemon is active.
 */
package com.brarorel.cobblemongocatch;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.events.CobblemonEvents;
import com.cobblemon.mod.common.api.events.pokeball.PokeBallCaptureCalculatedEvent;
import com.cobblemon.mod.common.api.events.pokeball.PokemonCatchRateEvent;
import com.cobblemon.mod.common.api.events.pokeball.ThrownPokeballHitEvent;
import com.cobblemon.mod.common.api.events.pokemon.PokemonCapturedEvent;
import com.cobblemon.mod.common.api.pokeball.catching.CaptureContext;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brarorel.cobblemongocatch.berry.BerryFeedHandler;
import com.brarorel.cobblemongocatch.berry.BerryType;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.brarorel.cobblemongocatch.event.ThrowHandler;
import com.brarorel.cobblemongocatch.event.ThrowHologramManager;
import com.brarorel.cobblemongocatch.network.Networking;
import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;
import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.nio.file.Path;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main mod class for Cobblemon Go Catch.
 * Handles initialization, event registration, and mod state.
 */
public final class GoCatchMod {

    public static final String MOD_ID = "cobblemongocatch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * The single instance, used only to supply method references for the Cobblemon event
     * subscriptions in registerEventHandlers.
     */
    private static final GoCatchMod INSTANCE = new GoCatchMod();
    /**
     * Set in initialize. The tick, entity and use hooks return early while it is false, so nothing
     * runs if initialize was skipped or Cobblemon is missing.
     */
    private static boolean cobblemonActive = false;

    private GoCatchMod() {}

    /**
     * Particles, items and sounds are registered whether or not Cobblemon is present; the
     * accessors in those classes depend on this having run first.
     */
    public static void registerContent(GoCatchRegistrar registrar) {
        GoCatchParticles.register(registrar);
        GoCatchItems.register(registrar);
        GoCatchSounds.register(registrar);
    }

    /**
     * The config is loaded before the Cobblemon check, so it is available even when the mod stays
     * inactive; event subscriptions happen only after the check passes.
     */
    public static void initialize() {
        // Load configuration
        Path configPath = GoCatchConfig.resolvePath(GoCatchPlatform.configDir());
        GoCatchConfig.getInstance().load(configPath);

        // Check Cobblemon
        cobblemonActive = GoCatchPlatform.isModLoaded("cobblemon");

        LOGGER.info("Initializing {} - Cobblemon present: {}", MOD_ID, cobblemonActive);

        if (!cobblemonActive) {
            LOGGER.warn("Cobblemon not found. {} will be inactive.", MOD_ID);
            return;
        }

        INSTANCE.registerEventHandlers();

        LOGGER.info("{} initialized", MOD_ID);
    }

    public static boolean isCobblemonActive() {
        return cobblemonActive;
    }

    public static void onServerTick(MinecraftServer server) {
        if (!cobblemonActive) {
            return;
        }

        ThrowHandler.getInstance().tick();
        ThrowHologramManager.getInstance().tick(server);
        BerryFeedHandler.getInstance().tick();
    }

    public static boolean onEntityLoad(class_1297 entity, class_3218 level) {
        if (!cobblemonActive) {
            return false;
        }

        // The hologram manager alone decides the returned discard result; the berry handler is
        // notified about every loaded entity regardless of that result.
        boolean discarded = ThrowHologramManager.getInstance().onEntityLoad(entity, level);
        BerryFeedHandler.getInstance().onEntityLoad(entity);
        return discarded;
    }

    public static void onEntityUnload(class_1297 entity) {
        if (!cobblemonActive) {
            return;
        }

        BerryFeedHandler.getInstance().onEntityUnload(entity);
    }

    public static class_1269 onUseEntity(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hitResult) {
        // Any call with a non-null hitResult passes through with field_5811; only calls without
        // one reach the berry handler.
        if (!cobblemonActive || hitResult != null) {
            return class_1269.field_5811;
        }

        return BerryFeedHandler.getInstance().interact(player, level, hand, entity);
    }

    private void registerEventHandlers() {
        CobblemonEvents.THROWN_POKEBALL_HIT.subscribe(this::onPokeballHit);
        CobblemonEvents.POKEMON_CATCH_RATE.subscribe(this::onPokemonCatchRate);
        CobblemonEvents.POKE_BALL_CAPTURE_CALCULATED.subscribe(this::onCaptureCalculated);
        CobblemonEvents.POKEMON_CAPTURED.subscribe(this::onPokemonCaptured);
    }

    /**
     * Scales the event's catch rate by the configured Razz or Golden Razz bonus. This applies only
     * when the ball has a recorded berry attempt made by the same player against the same Pokemon.
     * Any other berry type maps to 1.0 and leaves the rate unchanged. Example: a catch rate of 45
     * with a Razz bonus of 1.5 becomes 67.5.
     */
    private void onPokemonCatchRate(PokemonCatchRateEvent event) {
        GoCatchConfig config = GoCatchConfig.getInstance();
        if (!config.isEnabled() || !config.areBerriesEnabled() || !(event.getThrower() instanceof class_3222 player)) {
            return;
        }

        // Attempts are keyed by the ball entity's method_5667 value, so a ball with no recorded
        // attempt yields null and the rate is left alone.
        BerryFeedHandler.BerryAttempt attempt = BerryFeedHandler.getInstance().getAttempt(event.getPokeBallEntity().method_5667());
        if (attempt == null
                || !attempt.playerUuid().equals(player.method_5667())
                || !attempt.pokemonUuid().equals(event.getPokemonEntity().method_5667())) {
            return;
        }

        double multiplier = switch (attempt.berry()) {
            case RAZZ -> config.getRazzBerryCatchBonus();
            case GOLDEN_RAZZ -> config.getGoldenRazzBerryCatchBonus();
            default -> 1.0;
        };
        event.setCatchRate((float) (event.getCatchRate() * multiplier));
    }

    /**
     * Handle the Pokeball hit event to observe the throw.
     * We don't modify the event here - throw quality message is handled, catch bonus applied later.
     */
    private void onPokeballHit(ThrownPokeballHitEvent event) {
        GoCatchConfig config = GoCatchConfig.getInstance();
        if (!config.isEnabled()) {
            return;
        }

        if (!(event.getPokeBall().method_24921() instanceof class_3222 player)) {
            return;
        }

        PokemonEntity pokemonEntity = event.getPokemon();
        Pokemon pokemon = pokemonEntity.getPokemon();

        // Only process wild Pokemon
        if (!PokemonDifficulty.isWild(pokemon)) {
            return;
        }

        // Get throw data for this Pokemon using this player
        ThrowHandler.ThrowData data = ThrowHandler.getInstance()
                .getPlayerThrowData(player, pokemonEntity, null);
        // Missing throw data counts as a normal, uncurved throw, which takes the early return
        // below with no feedback at all.
        ThrowQuality quality = data != null ? data.quality() : ThrowQuality.NONE;
        boolean isCurveBall = data != null && data.isCurveBall();

        if (quality == ThrowQuality.NONE && !isCurveBall) {
            return;
        }

        broadcastBattleLogMessage(player, pokemonEntity, quality, isCurveBall, config);

        if (quality != ThrowQuality.NONE || isCurveBall) {
            ThrowHologramManager.getInstance().spawnThrowHologram(pokemonEntity, quality, isCurveBall, config);
        }

        // Each message is placed at the entity's position, half its method_17682 height up. A
        // curve is sent as a separate message 0.5 higher, so a curved Excellent throw produces two
        // messages.
        if (quality != ThrowQuality.NONE) {
            Networking.sendThrowQualityMessage(
                    player,
                    quality,
                    pokemonEntity.method_5628(),
                    pokemonEntity.method_23317(),
                    pokemonEntity.method_23318() + (pokemonEntity.method_17682() * 0.5),
                    pokemonEntity.method_23321());
        }
        if (isCurveBall) {
            Networking.sendThrowQualityMessage(
                    player,
                    ThrowQuality.CURVE,
                    pokemonEntity.method_5628(),
                    pokemonEntity.method_23317(),
                    pokemonEntity.method_23318() + (pokemonEntity.method_17682() * 0.5) + 0.5,
                    pokemonEntity.method_23321());
        }
    }

    /**
     * Handle the capture calculated event to apply rescue bonuses.
     * This is where failed catches can be converted to rescues based on throw quality.
     */
    private void onCaptureCalculated(PokeBallCaptureCalculatedEvent event) {
        GoCatchConfig config = GoCatchConfig.getInstance();
        if (!config.isEnabled()) {
            return;
        }

        if (!(event.getThrower() instanceof class_3222 player)) {
            return;
        }

        PokemonEntity pokemonEntity = event.getPokemonEntity();
        Pokemon pokemon = pokemonEntity.getPokemon();

        // The finally block runs on every path past the thrower check, including the non-wild and
        // no-bonus returns, so the throw data and this ball's berry attempt are always cleared
        // once the capture is calculated.
        try {
            // Only process wild Pokemon
            if (!PokemonDifficulty.isWild(pokemon)) {
                return;
            }

            // Get the throw data for this Pokemon using this player
            ThrowHandler.ThrowData data = ThrowHandler.getInstance()
                    .getPlayerThrowData(player, pokemonEntity, null);
            BerryFeedHandler berryHandler = BerryFeedHandler.getInstance();
            BerryFeedHandler.BerryAttempt berryAttempt = berryHandler.getAttempt(event.getPokeBallEntity().method_5667());
            // A berry counts only when berries are enabled and the attempt matches both this
            // player and this Pokemon; otherwise berry stays null, and only a throw bonus can
            // still matter.
            BerryType berry = config.areBerriesEnabled()
                    && berryAttempt != null
                    && berryAttempt.playerUuid().equals(player.method_5667())
                    && berryAttempt.pokemonUuid().equals(pokemonEntity.method_5667())
                    ? berryAttempt.berry()
                    : null;
            boolean hasThrowBonus = data != null && (data.quality() != ThrowQuality.NONE || data.isCurveBall());

            if (!hasThrowBonus && berry == null) {
                return;
            }

            CaptureContext captureResult = event.getCaptureResult();

            // Rescue is tried only for failed captures that had a throw bonus. A roll from the
            // player's random source below the rescue chance replaces the result with a successful
            // context that keeps the original shake count and critical flag. Example: an Excellent
            // bonus of 1.3 gives a chance of 0.3, so a roll of 0.25 rescues the capture and 0.31
            // does not.
            if (hasThrowBonus && !captureResult.isSuccessfulCapture()) {
                double rescueChance = getRescueChance(data, config);
                double roll = player.method_59922().method_43058();

                if (roll < rescueChance) {
                    captureResult = new CaptureContext(
                            captureResult.getNumberOfShakes(),
                            true,
                            captureResult.isCriticalCapture());
                    event.setCaptureResult(captureResult);
                }
            }

            // The reward is queued after any rescue has been applied, so a rescued capture with a
            // matching berry still earns it.
            if (berry != null && captureResult.isSuccessfulCapture()) {
                berryHandler.queueCaptureReward(event.getPokeBallEntity().method_5667(), player.method_5667(), berry);
            }
        } finally {
            ThrowHandler.getInstance().clearThrow(player.method_5667(), pokemonEntity.method_5667());
            BerryFeedHandler.getInstance().finishAttempt(event.getPokeBallEntity().method_5667());
        }
    }

    private void onPokemonCaptured(PokemonCapturedEvent event) {
        BerryFeedHandler.getInstance().onPokemonCaptured(event);
    }

    /**
     * Calculate the rescue chance based on throw quality.
     * The rescue chance is how much better the throw is than a normal throw.
     * E.g., Excellent throw (1.3x) means 30% chance of rescue.
     */
    private double getRescueChance(ThrowHandler.ThrowData data, GoCatchConfig config) {
        // Null data is treated as a plain throw with multiplier 1.0; the only caller passes data
        // only when it is non-null.
        double baseMultiplier = data == null ? 1.0 : data.quality().getCatchBonus(config);
        double curveMultiplier = (data != null && data.isCurveBall()) ? config.getCurveCatchBonus() : 1.0;
        // The result is clamped to the range 0 to 0.9, so a combined bonus below 1.0 never yields
        // a negative chance and a huge bonus still leaves room to fail. Example: Excellent 1.3
        // times curve 1.2 is 1.56, giving a chance of 0.56. A bonus of 2.0 times 1.2 is 2.4, which
        // is capped at 0.9.
        double combinedMultiplier = baseMultiplier * curveMultiplier;

        // Convert multiplier to rescue chance
        // 1.0 = 0% chance, 1.3 = 30% chance, etc.
        return Math.max(0, Math.min(0.9, combinedMultiplier - 1.0));
    }

    /**
     * Send the throw quality message to the player's battle chat/log.
     */
    private void broadcastBattleLogMessage(
            class_3222 player,
            PokemonEntity pokemonEntity,
            ThrowQuality quality,
        boolean isCurveBall,
            GoCatchConfig config) {
        if (!config.showBattleLogMessages()) {
            return;
        }

        // The Pokemon's own battle is preferred, and the battle the player takes part in is the
        // fallback; with neither, the message is dropped.
        PokemonBattle battle = pokemonEntity.getBattle();
        if (battle == null) {
            battle = BattleRegistry.getBattleByParticipatingPlayer(player);
        }

        if (battle == null) {
            return;
        }

        battle.broadcastChatMessage(formatThrowFeedbackText(quality, isCurveBall, config));
    }

    /**
     * Builds the feedback text as the quality name in its configured color, followed by the curve
     * name in the curve color when the throw curved. NONE without a curve yields an empty
     * component.
     */
    static class_2561 formatThrowFeedbackText(ThrowQuality quality, boolean isCurveBall, GoCatchConfig config) {
        class_5250 message = class_2561.method_43473();

        if (quality != ThrowQuality.NONE) {
            message.method_10852(class_2561.method_43470(quality.getDisplayName())
                    .method_27694(style -> style.method_36139(quality.getColor(config))));
        }

        if (isCurveBall) {
            // The separator is added only after existing text. GREAT with a curve reads "Great
            // Throw! + Curve Ball!", while NONE with a curve reads just "Curve Ball!".
            if (!message.getString().isBlank()) {
                message.method_10852(class_2561.method_43470(" + "));
            }
            message.method_10852(class_2561.method_43470(ThrowQuality.CURVE.getDisplayName())
                    .method_27694(style -> style.method_36139(config.getCurveColor())));
        }

        return message;
    }

    /**
     * Pairs MOD_ID with the given path through class_2960.method_60655.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
