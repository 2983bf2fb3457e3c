// Stand-in for NeoForge 21.1's DeferredRegister: entries queued until the mod bus posts the
// registry's RegisterEvent; no entries once attached to the bus.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final class_2378<T> registry;
    private final String namespace;
    private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean attached;

    protected DeferredRegister(class_2378<T> registry, String namespace) {
        this.registry = registry;
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(class_2378<T> registry, String namespace) {
        return new DeferredRegister<>(registry, namespace);
    }

    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        return add(new DeferredHolder<>(class_2960.method_60655(namespace, name)), supplier);
    }

    protected <H extends DeferredHolder<T, ?>> H add(H holder, Supplier<? extends T> supplier) {
        if (attached) throw new IllegalStateException("Cannot register new entries to DeferredRegister after it has been registered to the event bus");
        // A name registered twice is queued twice here with no error, whereas NeoForge's
        // DeferredRegister throws on a duplicate name.
        entries.put(holder, supplier);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public void register(IEventBus bus) {
        // Attaching to a second bus here just adds another listener, whereas NeoForge throws when
        // a register is attached twice.
        attached = true;
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistry() != registry) return;
            entries.forEach((holder, supplier) -> ((DeferredHolder<T, T>) holder).value =
                    class_2378.method_10230(registry, holder.getId(), supplier.get()));
        });
    }

    public static class Items extends DeferredRegister<class_1792> {
        Items(String namespace) {
            super(class_7923.field_41178, namespace);
        }

        @Override
        public <I extends class_1792> DeferredItem<I> register(String name, Supplier<? extends I> supplier) {
            return add(new DeferredItem<>(class_2960.method_60655(namespace(), name)), supplier);
        }
    }

    String namespace() {
        return namespace;
    }
}
