// Stand-in for Cobblemon 1.6's AddExperienceResult: the level before and after, and the experience added.
package com.cobblemon.mod.common.pokemon;

public class AddExperienceResult {
    private final int oldLevel, newLevel, experienceAdded;

    public AddExperienceResult(int oldLevel, int newLevel, int experienceAdded) {
        this.oldLevel = oldLevel;
        this.newLevel = newLevel;
        this.experienceAdded = experienceAdded;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public int getExperienceAdded() {
        return experienceAdded;
    }
}
