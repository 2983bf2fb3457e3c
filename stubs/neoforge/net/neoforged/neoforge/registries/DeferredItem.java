// Stand-in for NeoForge 21.1's DeferredItem.
package net.neoforged.neoforge.registries;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * This stub adds nothing to its holder, whereas NeoForge's DeferredItem is also an ItemLike.
 */
public class DeferredItem<T extends class_1792> extends DeferredHolder<class_1792, T> {
    DeferredItem(class_2960 id) {
        super(id);
    }
}
