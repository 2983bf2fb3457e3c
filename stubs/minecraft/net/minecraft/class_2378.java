// Stand-in for Minecraft 1.21.1's Registry (intermediary class_2378): ids to values, both ways.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new LinkedHashMap<>();
    /** The registry's tags, by tag id. */
    public final Map<class_2960, List<T>> tags = new LinkedHashMap<>();

    /** register: refuses an id that is taken, as the game's frozen registries do. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id);
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /** getId */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** get */
    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public Map<class_2960, T> entries() {
        return byId;
    }
}
