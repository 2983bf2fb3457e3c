// Stand-in for Cobblemon 1.6's PokemonCatchRateEvent: the catch rate a capture calculation reads
// back after the subscribers ran. The thrower is a LivingEntity in Cobblemon.
package com.cobblemon.mod.common.api.events.pokeball;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import net.minecraft.class_1297;

public class PokemonCatchRateEvent {
    private final class_1297 thrower;
    private final EmptyPokeBallEntity pokeBallEntity;
    private final PokemonEntity pokemonEntity;
    private float catchRate;

    public PokemonCatchRateEvent(class_1297 thrower, EmptyPokeBallEntity pokeBallEntity, PokemonEntity pokemonEntity, float catchRate) {
        this.thrower = thrower;
        this.pokeBallEntity = pokeBallEntity;
        this.pokemonEntity = pokemonEntity;
        this.catchRate = catchRate;
    }

    public class_1297 getThrower() {
        return thrower;
    }

    public EmptyPokeBallEntity getPokeBallEntity() {
        return pokeBallEntity;
    }

    public PokemonEntity getPokemonEntity() {
        return pokemonEntity;
    }

    public float getCatchRate() {
        return catchRate;
    }

    public void setCatchRate(float catchRate) {
        this.catchRate = catchRate;
    }
}
