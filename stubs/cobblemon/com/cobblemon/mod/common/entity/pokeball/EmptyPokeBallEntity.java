// Stand-in for Cobblemon 1.6's EmptyPokeBallEntity: a thrown ball, a projectile whose owner is the thrower.
package com.cobblemon.mod.common.entity.pokeball;

import net.minecraft.class_1676;
import net.minecraft.class_1937;

public class EmptyPokeBallEntity extends class_1676 {
    public EmptyPokeBallEntity(class_1937 level) {
        super(level);
    }
}
