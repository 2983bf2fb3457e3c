// Stand-in for Cobblemon 1.6's CobblemonItemTags: the item tag cobblemon:poke_balls.
package com.cobblemon.mod.common.api.tags;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Only the poke-ball tag is defined here, where Cobblemon defines many more item tags.
 */
public final class CobblemonItemTags {
    public static final class_6862<class_1792> POKE_BALLS =
            class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("cobblemon", "poke_balls"));

    private CobblemonItemTags() {
    }
}
