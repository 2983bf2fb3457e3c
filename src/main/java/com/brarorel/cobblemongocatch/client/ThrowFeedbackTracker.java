package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.ThrowQuality;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2390;
import net.minecraft.class_310;
import net.minecraft.class_638;

import org.joml.Vector3f;

/**
 * Lazily created client singleton. Each started feedback spirals dust in its quality's colour up
 * around the Pokemon for one second, and ends early once the entity is gone.
 */
public final class ThrowFeedbackTracker {
    private static final int DURATION_TICKS = 20;
    private static final int PARTICLES_PER_TICK = 3;

    private static ThrowFeedbackTracker instance;

    public static ThrowFeedbackTracker getInstance() {
        if (instance == null) {
            instance = new ThrowFeedbackTracker();
        }
        return instance;
    }

    private final List<Feedback> feedbacks = new ArrayList<>();

    private ThrowFeedbackTracker() {
    }

    /**
     * The colour is read from the config now, so a reload doesn't change a running feedback.
     */
    void start(int pokemonId, ThrowQuality quality) {
        int color = quality.getColor(GoCatchConfig.getInstance());
        Vector3f rgb = new Vector3f((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F);
        feedbacks.add(new Feedback(pokemonId, new class_2390(rgb, 1.0F)));
    }

    public void tick() {
        class_638 level = class_310.method_1551().field_1687;
        // With no level loaded, every feedback is dropped.
        if (level == null) {
            feedbacks.clear();
            return;
        }

        Iterator<Feedback> iterator = feedbacks.iterator();
        while (iterator.hasNext()) {
            Feedback feedback = iterator.next();
            class_1297 pokemon = level.method_8469(feedback.pokemonId);
            if (pokemon == null || pokemon.method_31481() || feedback.age >= DURATION_TICKS) {
                iterator.remove();
                continue;
            }

            spawnParticles(level, pokemon, feedback);
            feedback.age++;
        }
    }

    private static void spawnParticles(class_638 level, class_1297 pokemon, Feedback feedback) {
        // The particles climb from the feet to the top of the entity over the feedback's life,
        // just outside its width.
        double radius = pokemon.method_17681() * 0.5 + 0.35;
        double y = pokemon.method_23318() + pokemon.method_17682() * feedback.age / DURATION_TICKS;
        for (int i = 0; i < PARTICLES_PER_TICK; i++) {
            double angle = feedback.age * 0.5 + 2.0 * Math.PI * i / PARTICLES_PER_TICK;
            level.method_8406(
                    feedback.effect,
                    pokemon.method_23317() + Math.cos(angle) * radius,
                    y,
                    pokemon.method_23321() + Math.sin(angle) * radius,
                    0.0,
                    0.02,
                    0.0
            );
        }
    }

    /**
     * Matched by entity id, not by entity reference, like the trail tracker.
     */
    private static final class Feedback {
        private final int pokemonId;
        private final class_2390 effect;
        private int age;

        private Feedback(int pokemonId, class_2390 effect) {
            this.pokemonId = pokemonId;
            this.effect = effect;
        }
    }
}
