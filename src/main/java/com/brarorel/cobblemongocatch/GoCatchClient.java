/*
 * Client-side lifecycle hooks that load the shared config once and drive the client trackers on
 * each tick. initializeClient reads the config from the platform config directory.
 * onClientTickStart opens each tick by calling startTick on the curve detector and throw tracker
 * and ticking the targeting tracker. onClientTickEnd then runs the per-tick updates for detection,
 * feedback, throw tracking, trails and berry effects. Both tick hooks do nothing while Cobblemon
 * is inactive or the client is null.
 */
package com.brarorel.cobblemongocatch;

import com.brarorel.cobblemongocatch.client.BerryFeedEffects;
import com.brarorel.cobblemongocatch.client.ClientThrowTracker;
import com.brarorel.cobblemongocatch.client.CurveBallDetector;
import com.brarorel.cobblemongocatch.client.CurveBallTrailTracker;
import com.brarorel.cobblemongocatch.client.TargetingTracker;
import com.brarorel.cobblemongocatch.client.ThrowFeedbackTracker;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.brarorel.cobblemongocatch.platform.GoCatchPlatform;

import java.nio.file.Path;

import net.minecraft.class_310;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Client-only entry points for Cobblemon Go Catch. */
public final class GoCatchClient {

    public static final Logger CLIENT_LOGGER = LoggerFactory.getLogger("cobblemongocatch_client");

    private GoCatchClient() {
    }

    public static void initializeClient() {
        Path configPath = GoCatchConfig.resolvePath(GoCatchPlatform.configDir());
        GoCatchConfig.getInstance().load(configPath);
        CLIENT_LOGGER.info("Cobblemon Go Catch client initialized");
    }

    public static void onClientTickStart(class_310 client) {
        // GoCatchMod.isCobblemonActive stays false until GoCatchMod.initialize has run and found
        // Cobblemon, so before that every tick passes without touching any tracker.
        if (!GoCatchMod.isCobblemonActive() || client == null) {
            return;
        }
        CurveBallDetector.getInstance().startTick(client);
        TargetingTracker.getInstance().tick();
        ClientThrowTracker.getInstance().startTick(client);
    }

    public static void onClientTickEnd(class_310 client) {
        if (!GoCatchMod.isCobblemonActive() || client == null) {
            return;
        }
        CurveBallDetector.getInstance().tick(client);
        ThrowFeedbackTracker.getInstance().tick();
        ClientThrowTracker.getInstance().tick();
        CurveBallTrailTracker.getInstance().tick(client);
        BerryFeedEffects.tick(client);
    }

}
