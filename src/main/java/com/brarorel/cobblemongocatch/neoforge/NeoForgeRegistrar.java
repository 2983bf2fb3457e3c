/*
 * Adapts the shared registrar interface to NeoForge deferred registers in the cobblemongocatch
 * namespace, with one register each for items, particles and sounds. Each method queues a named
 * entry and returns a supplier that resolves to the registered object afterwards. attach must then
 * be called once with the mod bus so the three registers take part in registry events.
 */
package com.brarorel.cobblemongocatch.neoforge;

import com.brarorel.cobblemongocatch.GoCatchMod;
import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NeoForgeRegistrar implements GoCatchRegistrar {
    private final DeferredRegister.Items items = DeferredRegister.createItems("cobblemongocatch");
    private final DeferredRegister<ParticleType<?>> particles =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "cobblemongocatch");
    private final DeferredRegister<SoundEvent> sounds =
            DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "cobblemongocatch");

    @Override
    public Supplier<Item> item(
            String name,
            Supplier<Item> factory) {
        // factory::get adapts the shared supplier to the register call. The returned deferred item
        // itself serves as the Supplier<Item>.
        return items.register(name, factory::get);
    }

    @Override
    public Supplier<SimpleParticleType> particle(String name) {
        // Each particle is a plain SimpleParticleType built with false. The returned lambda reads
        // it from the holder on every get.
        DeferredHolder<ParticleType<?>, SimpleParticleType> holder =
                particles.register(name, () -> new SimpleParticleType(false));
        return () -> holder.get();
    }

    @Override
    public Supplier<SoundEvent> sound(String name) {
        // The same name gives both the registry key and the sound's own id through GoCatchMod.id.
        // The variable-range event scales its hearing distance with volume.
        return sounds.register(name, () -> SoundEvent.createVariableRangeEvent(GoCatchMod.id(name)));
    }

    public void attach(IEventBus modBus) {
        // Without these three calls nothing queued by item, particle or sound is ever registered.
        items.register(modBus);
        particles.register(modBus);
        sounds.register(modBus);
    }
}
