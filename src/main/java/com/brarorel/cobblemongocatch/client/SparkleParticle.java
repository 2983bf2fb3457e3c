/*
 * A sprite particle with a randomised size and lifetime that fades in quickly and then fades out
 * linearly, drawn at full brightness. The nested factory holds the scale, lifetime, drag and peak
 * alpha. It passes them, with the spawn position and velocity, into each particle it builds.
 */
package com.brarorel.cobblemongocatch.client;

import net.minecraft.class_2400;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_765;

/**
 * Each instance re-selects its sprite every tick, so animation follows the particle's age rather
 * than being fixed at spawn.
 */
final class SparkleParticle extends class_4003 {
    private final class_4002 spriteProvider;
    /**
     * Peak alpha; the per-tick fade multiplies it by a factor that never exceeds 1.
     */
    private final float startingAlpha;

    private SparkleParticle(
            class_638 world,
            double x,
            double y,
            double z,
            double velocityX,
            double velocityY,
            double velocityZ,
            class_4002 spriteProvider,
            float baseScale,
            int baseLifetime,
            float velocityMultiplier,
            float startingAlpha
    ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.spriteProvider = spriteProvider;
        this.startingAlpha = startingAlpha;
        this.field_28786 = velocityMultiplier;
        this.field_3844 = 0.0F;
        this.field_3862 = false;
        // The size is baseScale times a factor of 0.85 + 0.35 × draw; a draw of 0.5 gives a factor
        // of 1.025.
        this.field_17867 = baseScale * (0.85F + this.field_3840.method_43057() * 0.35F);
        // Lifetime is extended by method_43048(3) on top of baseLifetime, so particles from one
        // burst do not all vanish on the same tick.
        this.field_3847 = baseLifetime + this.field_3840.method_43048(3);
        method_3080(0.02F, 0.02F);
        method_3084(1.0F, 1.0F, 1.0F);
        // Starting at zero alpha matches the fade-in curve at age zero, before the first tick has
        // computed a value.
        method_3083(0.0F);
        method_18142(spriteProvider);
    }

    @Override
    public void method_3070() {
        super.method_3070();
        // Once the parent tick has set field_3843, the particle is finished, so no sprite or alpha
        // update is done.
        if (this.field_3843) {
            return;
        }

        method_18142(this.spriteProvider);

        // Quick fade-in over the first part of the lifetime, then linear fade-out
        float progress = (float)this.field_3866 / this.field_3847;
        float fadeIn = Math.min(1.0F, progress / 0.18F);
        float fadeOut = 1.0F - progress;
        // The fade-in term only governs the very start. With lifetime 20 at age 2, progress is
        // 0.1, fadeIn is 0.556 and fadeOut is 0.9, so alpha is 0.556 × startingAlpha. The two
        // curves cross at progress 0.18/1.18 ≈ 0.153, so fadeIn never actually reaches 1 inside
        // the min.
        method_3083(this.startingAlpha * Math.min(fadeIn, fadeOut));
    }

    public class_3999 method_18122() {
        return class_3999.field_17829;
    }

    // Full brightness regardless of surrounding light
    protected int method_3068(float tint) {
        return class_765.field_32767;
    }

    /**
     * Every particle it creates shares the same sprite provider and tuning values fixed at
     * construction.
     */
    static final class Factory implements class_707<class_2400> {
        private final class_4002 spriteProvider;
        private final float baseScale;
        private final int baseLifetime;
        private final float velocityMultiplier;
        private final float startingAlpha;

        Factory(
                class_4002 spriteProvider,
                float baseScale,
                int baseLifetime,
                float velocityMultiplier,
                float startingAlpha
        ) {
            this.spriteProvider = spriteProvider;
            this.baseScale = baseScale;
            this.baseLifetime = baseLifetime;
            this.velocityMultiplier = velocityMultiplier;
            this.startingAlpha = startingAlpha;
        }

        @Override
        public class_703 method_3090(
                class_2400 parameters,
                class_638 world,
                double x,
                double y,
                double z,
                double velocityX,
                double velocityY,
                double velocityZ
        ) {
            // The parameters argument is not read; only position, velocity and the stored settings
            // reach the particle.
            return new SparkleParticle(
                    world,
                    x,
                    y,
                    z,
                    velocityX,
                    velocityY,
                    velocityZ,
                    this.spriteProvider,
                    this.baseScale,
                    this.baseLifetime,
                    this.velocityMultiplier,
                    this.startingAlpha
            );
        }
    }
}
