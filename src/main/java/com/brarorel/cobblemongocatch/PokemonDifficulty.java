package com.brarorel.cobblemongocatch;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.UUID;

/**
 * Reads what Cobblemon holds about a Pokemon's wildness, rarity and owners. A null Pokemon or
 * entity answers false everywhere.
 */
public final class PokemonDifficulty {

    private PokemonDifficulty() {}

    /**
     * Wild means Cobblemon keeps it in no party, PC or NPC store.
     */
    public static boolean isWild(Pokemon pokemon) {
        return pokemon != null && pokemon.isWild();
    }

    /**
     * Species labels "legendary" or "mythical", the labels RingTiming's legendary multiplier covers.
     */
    public static boolean isLegendaryOrMythical(Pokemon pokemon) {
        return pokemon != null && (pokemon.hasLabels("legendary") || pokemon.hasLabels("mythical"));
    }

    /**
     * A boss carries the "boss" aspect.
     */
    public static boolean isBoss(Pokemon pokemon) {
        return pokemon != null && pokemon.getAspects().contains("boss");
    }

    public static boolean hasOriginalTrainer(Pokemon pokemon) {
        return pokemon != null && pokemon.getOriginalTrainer() != null;
    }

    /**
     * The Pokemon data names an owner: a player, or an NPC trainer.
     */
    public static boolean hasOwnerEntitySignal(Pokemon pokemon) {
        return pokemon != null && pokemon.getOwnerUUID() != null;
    }

    /**
     * The entity names an owner (method_6139, its tameable owner UUID), which is also synced to
     * clients.
     */
    public static boolean hasOwnerEntitySignal(PokemonEntity pokemonEntity) {
        return pokemonEntity != null && pokemonEntity.method_6139() != null;
    }

    /**
     * Any one signal is enough: player owned, NPC owned, an owner UUID, or owned by the asking
     * player.
     */
    public static boolean isOwnedByTrainerOrPlayer(boolean playerOwned, boolean npcOwned, UUID ownerUuid, boolean belongsToPlayer) {
        return playerOwned || npcOwned || ownerUuid != null || belongsToPlayer;
    }
}
