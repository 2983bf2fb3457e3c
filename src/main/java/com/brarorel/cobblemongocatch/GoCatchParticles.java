/*
 * Registers three particle types, low_sparkle, medium_sparkle and full_sparkle, through the
 * platform registrar and exposes them through accessors. register must run first, because until
 * then each supplier field is null and its accessor throws a NullPointerException.
 */
package com.brarorel.cobblemongocatch;

import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.util.function.Supplier;

import net.minecraft.class_2400;

/** Particle type registry for GO Catch effects. */
public final class GoCatchParticles {
    private static Supplier<class_2400> lowSparkle;
    private static Supplier<class_2400> mediumSparkle;
    private static Supplier<class_2400> fullSparkle;

    private GoCatchParticles() {
    }

    public static void register(GoCatchRegistrar registrar) {
        lowSparkle = registrar.particle("low_sparkle");
        mediumSparkle = registrar.particle("medium_sparkle");
        fullSparkle = registrar.particle("full_sparkle");
    }

    public static class_2400 lowSparkle() {
        return lowSparkle.get();
    }

    public static class_2400 mediumSparkle() {
        return mediumSparkle.get();
    }

    public static class_2400 fullSparkle() {
        return fullSparkle.get();
    }
}
