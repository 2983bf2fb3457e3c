// Stand-in for Cobblemon 1.6's BattleRegistry: the battles running, found by id or by a player
// taking part. Starting a battle puts each actor's Pokémon entities in it.
package com.cobblemon.mod.common.battles;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.api.battles.model.actor.ActorType;
import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3222;

public final class BattleRegistry {
    private static final Map<UUID, PokemonBattle> battles = new LinkedHashMap<>();

    private BattleRegistry() {
    }

    /**
     * This takes actors directly and returns the battle, where Cobblemon's startBattle takes a
     * format and two sides and returns a start result.
     */
    public static PokemonBattle startBattle(BattleActor... actors) {
        PokemonBattle battle = new PokemonBattle(List.of(actors));
        battles.put(battle.getBattleId(), battle);
        setBattleId(battle, battle.getBattleId());
        return battle;
    }

    public static void closeBattle(PokemonBattle battle) {
        battles.remove(battle.getBattleId());
        setBattleId(battle, null);
    }

    private static void setBattleId(PokemonBattle battle, UUID battleId) {
        for (BattleActor actor : battle.getActors()) {
            for (PokemonEntity entity : actor.pokemon) entity.setBattleId(battleId);
        }
    }

    public static PokemonBattle getBattle(UUID battleId) {
        return battles.get(battleId);
    }

    public static PokemonBattle getBattleByParticipatingPlayer(class_3222 player) {
        return getBattleByParticipatingPlayerId(player.method_5667());
    }

    public static PokemonBattle getBattleByParticipatingPlayerId(UUID playerId) {
        for (PokemonBattle battle : battles.values()) {
            for (BattleActor actor : battle.getActors()) {
                if (actor.getType() == ActorType.PLAYER && actor.getUuid().equals(playerId)) return battle;
            }
        }
        return null;
    }
}
