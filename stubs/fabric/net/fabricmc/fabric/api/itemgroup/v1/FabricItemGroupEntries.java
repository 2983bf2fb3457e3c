// Stand-in for Fabric API's FabricItemGroupEntries.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.function.Consumer;

import net.minecraft.class_1792;

/**
 * Entries can only be appended here; Fabric's can also be inserted before or after other entries.
 */
public final class FabricItemGroupEntries {
    private final Consumer<class_1792> sink;

    FabricItemGroupEntries(Consumer<class_1792> sink) {
        this.sink = sink;
    }

    /** add */
    public void method_45421(class_1792 item) {
        sink.accept(item);
    }
}
