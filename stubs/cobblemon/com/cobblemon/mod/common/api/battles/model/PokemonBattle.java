// Stand-in for Cobblemon 1.6's PokemonBattle: its actors and the battle log it broadcast.
package com.cobblemon.mod.common.api.battles.model;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2561;

public class PokemonBattle {
    private final UUID battleId = UUID.randomUUID();
    private final List<BattleActor> actors;
    public final List<class_2561> chatLog = new ArrayList<>();

    public PokemonBattle(List<BattleActor> actors) {
        this.actors = List.copyOf(actors);
    }

    public UUID getBattleId() {
        return battleId;
    }

    public List<BattleActor> getActors() {
        return actors;
    }

    /**
     * This stub only appends to chatLog; Cobblemon's sends the message to the battle's actors.
     */
    public void broadcastChatMessage(class_2561 message) {
        chatLog.add(message);
    }
}
