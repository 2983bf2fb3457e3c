// Stand-in for Cobblemon 1.6's PokeBallItem: the item of a Poké Ball.
package com.cobblemon.mod.common.item;

import net.minecraft.class_1792;

public class PokeBallItem extends class_1792 {
    public PokeBallItem() {
        super(new class_1792.class_1793());
    }
}
