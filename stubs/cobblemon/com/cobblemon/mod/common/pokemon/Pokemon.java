// Stand-in for Cobblemon 1.6's Pokemon: species name and labels, aspects, experience on the
// medium_fast curve (level n needs n^3 in total, level 100 at most), owner and original trainer.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.experience.SidemodExperienceSource;

import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

public class Pokemon {
    private static final int MAX_LEVEL = 100;
    private final String species;
    private final Set<String> labels;
    private Set<String> aspects = Set.of();
    private int experience;
    private UUID ownerUuid;
    private boolean npcOwned;
    private String originalTrainer;

    public Pokemon(String species, int level, String... labels) {
        this.species = species;
        this.labels = Set.of(labels);
        this.experience = level * level * level;
    }

    public int getExperience() {
        return experience;
    }

    public int getLevel() {
        int level = 1;
        while (level < MAX_LEVEL && (level + 1) * (level + 1) * (level + 1) <= experience) level++;
        return level;
    }

    public int getExperienceToLevel(int level) {
        return level <= getLevel() ? 0 : level * level * level - experience;
    }

    public int getExperienceToNextLevel() {
        return getExperienceToLevel(getLevel() + 1);
    }

    public AddExperienceResult levelUp(SidemodExperienceSource source) {
        return addExperience(getExperienceToNextLevel());
    }

    /** Adds the experience, then tells the player what was gained and any new level. */
    public AddExperienceResult addExperienceWithPlayer(class_3222 player, SidemodExperienceSource source, int xp) {
        AddExperienceResult result = addExperience(xp);
        if (result.getExperienceAdded() <= 0) return result;
        player.method_7353(class_2561.method_43470(species + " gained " + xp + " experience points!"), true);
        if (result.getNewLevel() != result.getOldLevel()) {
            player.method_7353(class_2561.method_43470(species + " is now level " + result.getNewLevel() + "!"), false);
        }
        return result;
    }

    private AddExperienceResult addExperience(int xp) {
        int oldLevel = getLevel();
        if (xp < 0 || oldLevel >= MAX_LEVEL) return new AddExperienceResult(oldLevel, oldLevel, 0);
        experience = Math.min(experience + xp, MAX_LEVEL * MAX_LEVEL * MAX_LEVEL);
        return new AddExperienceResult(oldLevel, getLevel(), xp);
    }

    public class_5250 getDisplayName(boolean showTitle) {
        return class_2561.method_43470(species);
    }

    /** True when every given label is among the species labels, ignoring case. */
    public boolean hasLabels(String... wanted) {
        for (String label : wanted) {
            if (labels.stream().noneMatch(label::equalsIgnoreCase)) return false;
        }
        return true;
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public void setForcedAspects(Set<String> aspects) {
        this.aspects = Set.copyOf(aspects);
    }

    /** Stands in for storing the Pokémon in a player's party or PC (npc false) or an NPC's party. */
    public void setOwner(UUID ownerUuid, boolean npc) {
        this.ownerUuid = ownerUuid;
        this.npcOwned = npc;
    }

    public UUID getOwnerUUID() {
        return ownerUuid;
    }

    public boolean isWild() {
        return ownerUuid == null;
    }

    public boolean isPlayerOwned() {
        return ownerUuid != null && !npcOwned;
    }

    public boolean isNPCOwned() {
        return ownerUuid != null && npcOwned;
    }

    public boolean belongsTo(class_1657 player) {
        return player.method_5667().equals(ownerUuid);
    }

    /** The original trainer: a player's UUID as text, or null. */
    public String getOriginalTrainer() {
        return originalTrainer;
    }

    public void setOriginalTrainer(UUID playerUuid) {
        originalTrainer = playerUuid.toString();
    }
}
