/*
 * Plays the client-side berry feeding animation: start queues an animation for two entity ids and
 * a berry item, and tick moves every queued animation forward one step per call. For its first 12
 * steps an animation drops item particles along an arc from the feeder to the Pokémon. At step 12
 * it bursts hearts around the Pokémon, and at step 16 it is removed. An animation ends early when
 * either entity can no longer be found, and all of them are dropped while no world is loaded.
 */
package com.brarorel.cobblemongocatch.client;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2392;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_638;
import net.minecraft.class_7923;

public final class BerryFeedEffects {
    /**
     * Steps spent on the arc and total lifetime, both counted in calls to tick.
     */
    private static final int TRAVEL_TICKS = 12;
    private static final int TOTAL_TICKS = 16;
    /**
     * Shared list of running animations; start adds to it and tick removes from it, with no limit
     * on its size.
     */
    private static final List<Animation> ANIMATIONS = new ArrayList<>();

    private BerryFeedEffects() {
    }

    /**
     * An id that fails to parse, or an item lookup that returns null, is ignored and starts no
     * animation.
     */
    public static void start(int feederEntityId, int pokemonEntityId, String berryItemId) {
        class_2960 identifier = class_2960.method_12829(berryItemId);
        if (identifier != null) {
            class_1792 item = class_7923.field_41178.method_10223(identifier);
            if (item != null) {
                ANIMATIONS.add(new Animation(feederEntityId, pokemonEntityId, new class_1799(item)));
            }
        }
    }

    public static void tick(class_310 client) {
        class_638 level = client.field_1687;
        if (level == null) {
            ANIMATIONS.clear();
        } else {
            Iterator<Animation> iterator = ANIMATIONS.iterator();

            while(iterator.hasNext()) {
                Animation animation = iterator.next();
                class_1297 feeder = level.method_8469(animation.feederEntityId);
                class_1297 pokemon = level.method_8469(animation.pokemonEntityId);
                // Age is checked before it is increased: ages 0 to 11 draw the arc, age 12 spawns
                // hearts, ages 13 to 15 only wait, and age 16 fails the check and removes the
                // animation.
                if (feeder != null && pokemon != null && animation.age < TOTAL_TICKS) {
                    if (animation.age < TRAVEL_TICKS) {
                        spawnTravelParticle(level, animation, feeder, pokemon);
                    } else if (animation.age == TRAVEL_TICKS) {
                        spawnHearts(level, pokemon);
                    }

                    ++animation.age;
                } else {
                    iterator.remove();
                }
            }

        }
    }

    private static void spawnTravelParticle(class_638 level, Animation animation, class_1297 feeder, class_1297 pokemon) {
        // A player feeder starts from the same release point used for throws; any other entity
        // starts at 65 percent of its height.
        class_243 start = feeder instanceof class_1657 player ? ThrowEffectsHandler.resolveReleaseOrigin(player) : feeder.method_19538().method_1031(0.0, feeder.method_17682() * 0.65, 0.0);
        class_243 end = pokemon.method_19538().method_1031(0.0, pokemon.method_17682() * 0.6, 0.0);
        // The control point is the midpoint raised by 1.15, which bends the path upward.
        class_243 control = start.method_1019(end).method_1021(0.5).method_1031(0.0, 1.15, 0.0);
        // Progress counts from age plus one so the last travel step lands on the end point: age 0
        // gives t of 1/12, and age 11 gives t of 1.
        double t = class_3532.method_15350((animation.age + 1.0) / TRAVEL_TICKS, 0.0, 1.0);
        double inverse = 1.0 - t;
        // Quadratic Bezier arc from the feeder to the pokemon
        class_243 position = start.method_1021(inverse * inverse).method_1019(control.method_1021(2.0 * inverse * t)).method_1019(end.method_1021(t * t));
        class_2392 effect = new class_2392(class_2398.field_11218, animation.stack);

        // Two item particles per step, each offset on every axis by a random amount scaled by
        // 0.025 and given a small upward velocity.
        for(int i = 0; i < 2; ++i) {
            level.method_8406(effect, position.field_1352 + level.field_9229.method_43059() * 0.025, position.field_1351 + level.field_9229.method_43059() * 0.025, position.field_1350 + level.field_9229.method_43059() * 0.025, 0.0, 0.015, 0.0);
        }

    }

    private static void spawnHearts(class_638 level, class_1297 pokemon) {
        class_243 center = pokemon.method_19538().method_1031(0.0, pokemon.method_17682() * 0.7, 0.0);

        // Seven hearts at evenly spaced angles of 2π/7 around a centre at 70 percent of the
        // Pokémon's height, each at a radius of 0.25 plus a random amount scaled by 0.2, and
        // raised by a random amount scaled by 0.35.
        for(int i = 0; i < 7; ++i) {
            double angle = 2.0 * Math.PI * i / 7.0;
            double radius = 0.25 + level.field_9229.method_43058() * 0.2;
            level.method_8406(class_2398.field_11201, center.field_1352 + Math.cos(angle) * radius, center.field_1351 + level.field_9229.method_43058() * 0.35, center.field_1350 + Math.sin(angle) * radius, 0.0, 0.04, 0.0);
        }

    }

    /**
     * One running animation; age counts its tick steps and is its only mutable field.
     */
    private static final class Animation {
        private final int feederEntityId;
        private final int pokemonEntityId;
        private final class_1799 stack;
        private int age;

        private Animation(int feederEntityId, int pokemonEntityId, class_1799 stack) {
            this.feederEntityId = feederEntityId;
            this.pokemonEntityId = pokemonEntityId;
            this.stack = stack;
        }
    }
}
