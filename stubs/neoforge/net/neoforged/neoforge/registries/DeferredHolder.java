// Stand-in for NeoForge 21.1's DeferredHolder: bound when its registry's RegisterEvent fires.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.class_2960;

/**
 * This stub implements only Supplier, not Holder as NeoForge's DeferredHolder does.
 */
public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final class_2960 id;
    T value;

    DeferredHolder(class_2960 id) {
        this.id = id;
    }

    public class_2960 getId() {
        return id;
    }

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
}
