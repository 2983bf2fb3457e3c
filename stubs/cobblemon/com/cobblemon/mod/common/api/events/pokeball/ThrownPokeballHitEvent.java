// Stand-in for Cobblemon 1.6's ThrownPokeballHitEvent: a thrown ball hit a Pokémon.
package com.cobblemon.mod.common.api.events.pokeball;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

/**
 * This event cannot be cancelled here, unlike Cobblemon's, which is cancelable.
 */
public class ThrownPokeballHitEvent {
    private final EmptyPokeBallEntity pokeBall;
    private final PokemonEntity pokemon;

    public ThrownPokeballHitEvent(EmptyPokeBallEntity pokeBall, PokemonEntity pokemon) {
        this.pokeBall = pokeBall;
        this.pokemon = pokemon;
    }

    public EmptyPokeBallEntity getPokeBall() {
        return pokeBall;
    }

    public PokemonEntity getPokemon() {
        return pokemon;
    }
}
