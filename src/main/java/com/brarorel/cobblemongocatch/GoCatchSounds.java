/*
 * Registers the ball_throw sound through the platform registrar and exposes it through an accessor
 * that does not throw.
 */
package com.brarorel.cobblemongocatch;

import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.util.function.Supplier;

import net.minecraft.class_3414;

/**
 * Shared sound event registry for Cobblemon Go Catch.
 */
public final class GoCatchSounds {
    private static Supplier<class_3414> ballThrow;

    private GoCatchSounds() {
    }

    public static void register(GoCatchRegistrar registrar) {
        ballThrow = registrar.sound("ball_throw");
    }

    /**
     * Returns null both before register has run and when the supplier's get throws a
     * RuntimeException, so callers must handle a null sound.
     */
    public static class_3414 ballThrow() {
        if (ballThrow == null) {
            return null;
        }

        try {
            return ballThrow.get();
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
