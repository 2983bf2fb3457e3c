/*
 * Maps a held item to one of four berry kinds by exact registry id, across the cobblemon and
 * cobblemongocatch namespaces. Each kind carries a display name, a colour value used to style that
 * name, and the reward it grants on capture.
 */
package com.brarorel.cobblemongocatch.berry;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public enum BerryType {
    RAZZ("Razz Berry", 15228277, Reward.NONE),
    GOLDEN_RAZZ("Golden Razz Berry", 16766023, Reward.NONE),
    PINAP("Pinap Berry", 15911244, Reward.EXPERIENCE),
    SILVER_PINAP("Silver Pinap Berry", 12966110, Reward.LEVEL);

    private final String displayName;
    private final int color;
    private final Reward reward;

    BerryType(String displayName, int color, Reward reward) {
        this.displayName = displayName;
        this.color = color;
        this.reward = reward;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public int getColor() {
        return this.color;
    }

    public Reward getReward() {
        return this.reward;
    }

    /**
     * Compares the item's registry id with each known id in turn; any other item returns null,
     * which callers treat as not a berry.
     */
    public static BerryType fromStack(class_1799 stack) {
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        if (itemId.equals(class_2960.method_60655("cobblemon", "razz_berry"))) {
            return RAZZ;
        } else if (itemId.equals(class_2960.method_60655("cobblemongocatch", "golden_razz_berry"))) {
            return GOLDEN_RAZZ;
        } else if (itemId.equals(class_2960.method_60655("cobblemon", "pinap_berry"))) {
            return PINAP;
        } else {
            return itemId.equals(class_2960.method_60655("cobblemongocatch", "silver_pinap_berry")) ? SILVER_PINAP : null;
        }
    }

    /**
     * NONE queues no capture reward, EXPERIENCE adds a share of the next level's experience, and
     * LEVEL grants whole levels; both rewards are capped at level 99.
     */
    public enum Reward {
        NONE,
        EXPERIENCE,
        LEVEL;
    }
}
