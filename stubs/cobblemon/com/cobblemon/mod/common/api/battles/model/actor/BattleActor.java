// Stand-in for Cobblemon 1.6's BattleActor: one side's participant (a player by UUID, a wild
// Pokémon, an NPC) and the Pokémon entities it has out.
package com.cobblemon.mod.common.api.battles.model.actor;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.List;
import java.util.UUID;

public class BattleActor {
    private final ActorType type;
    private final UUID uuid;
    public final List<PokemonEntity> pokemon;

    public BattleActor(ActorType type, UUID uuid, PokemonEntity... pokemon) {
        this.type = type;
        this.uuid = uuid;
        this.pokemon = List.of(pokemon);
    }

    public ActorType getType() {
        return type;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isForPokemon(PokemonEntity pokemonEntity) {
        return pokemon.contains(pokemonEntity);
    }
}
