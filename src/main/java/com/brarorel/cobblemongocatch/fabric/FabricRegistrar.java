/*
 * Registers items, particle types and sound events in the registries of class_7923 through
 * class_2378.method_10230, using ids from GoCatchMod.id. Each method registers as soon as it is
 * called. It returns a supplier that hands back that one registered instance, so the
 * GoCatchRegistrar Supplier interface is met while registration is eager.
 */
package com.brarorel.cobblemongocatch.fabric;

import com.brarorel.cobblemongocatch.GoCatchMod;
import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.util.function.Supplier;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class FabricRegistrar implements GoCatchRegistrar {
    @Override
    public Supplier<class_1792> item(String path, Supplier<class_1792> factory) {
        // factory.get is called once, here; the returned supplier never calls it again.
        class_1792 item = class_2378.method_10230(class_7923.field_41178, GoCatchMod.id(path), factory.get());
        return () -> item;
    }

    @Override
    public Supplier<class_2400> particle(String path) {
        class_2400 type = class_2378.method_10230(class_7923.field_41180, GoCatchMod.id(path),
                FabricParticleTypes.simple());
        return () -> type;
    }

    @Override
    public Supplier<class_3414> sound(String path) {
        // The same id is used as the registry key and to build the sound event.
        class_2960 soundId = GoCatchMod.id(path);
        class_3414 soundEvent = class_2378.method_10230(class_7923.field_41172, soundId,
                class_3414.method_47908(soundId));
        return () -> soundEvent;
    }
}
