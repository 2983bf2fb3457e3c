/*
 * Registers client factories for the three sparkle particle types through a caller-supplied
 * Registration. Each factory gets the sprite set plus its own numeric settings, which rise from
 * low to medium to full.
 */
package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.GoCatchParticles;

import java.util.function.Function;

import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_707;

public final class GoCatchClientParticles {
    private GoCatchClientParticles() {
    }

    public static void registerFactories(Registration registration) {
        registration.register(
                GoCatchParticles.lowSparkle(),
                spriteSet -> new SparkleParticle.Factory(spriteSet, 0.12f, 10, 0.82f, 0.88f)
        );
        registration.register(
                GoCatchParticles.mediumSparkle(),
                spriteSet -> new SparkleParticle.Factory(spriteSet, 0.18f, 12, 0.86f, 0.94f)
        );
        registration.register(
                GoCatchParticles.fullSparkle(),
                spriteSet -> new SparkleParticle.Factory(spriteSet, 0.26f, 13, 0.9f, 1.0f)
        );
    }

    /**
     * Callers supply the actual register call, which receives a particle type and a function that
     * builds its factory from a sprite set.
     */
    public interface Registration {
        void register(
                class_2400 particleType,
                Function<class_4002, class_707<class_2400>> factoryProvider
        );
    }
}
