// Stand-in for Cobblemon 1.6's PokemonEntity: the entity of a Pokemon, with the owner UUID it
// inherits from TamableAnimal, the battle it is in, its send-out/capture beam state and flags.
package com.cobblemon.mod.common.entity.pokemon;

import com.cobblemon.mod.common.api.battles.model.PokemonBattle;
import com.cobblemon.mod.common.battles.BattleRegistry;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class PokemonEntity extends class_1297 {
    private final Pokemon pokemon;
    private UUID ownerUuid, battleId;
    private int phasingTargetId = -1, beamMode;
    private boolean uncatchable, battleClone;

    public PokemonEntity(class_1937 level, Pokemon pokemon) {
        super(level);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    /** getOwnerUuid (TamableAnimal) */
    public UUID method_6139() {
        return ownerUuid;
    }

    /** setOwnerUuid (TamableAnimal) */
    public void method_6174(UUID ownerUuid) {
        this.ownerUuid = ownerUuid;
    }

    public UUID getBattleId() {
        return battleId;
    }

    public void setBattleId(UUID battleId) {
        this.battleId = battleId;
    }

    public boolean isBattling() {
        return battleId != null;
    }

    public PokemonBattle getBattle() {
        return battleId == null ? null : BattleRegistry.getBattle(battleId);
    }

    /** The entity id a send-out or capture beam runs to, or -1. */
    public int getPhasingTargetId() {
        return phasingTargetId;
    }

    public void setPhasingTargetId(int id) {
        phasingTargetId = id;
    }

    /** 0 idle, 1 and 2 being sent out, 3 being captured or recalled. */
    public int getBeamMode() {
        return beamMode;
    }

    public void setBeamMode(int mode) {
        beamMode = mode;
    }

    public boolean isUncatchable() {
        return uncatchable;
    }

    public void setUncatchable(boolean value) {
        uncatchable = value;
    }

    public boolean isBattleClone() {
        return battleClone;
    }

    public void setBattleClone(boolean value) {
        battleClone = value;
    }
}
