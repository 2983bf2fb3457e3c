// Stand-in for Fabric API's ResourceConditions: registered condition types, applied to each data
// file's "fabric:load_conditions" when the game loads data.
package net.fabricmc.fabric.api.resource.conditions.v1;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;

import standin.Hooks;

public final class ResourceConditions {
    private static final Map<class_2960, ResourceConditionType<?>> TYPES = new HashMap<>();

    static {
        Hooks.resourceConditions.add((json, lookup) -> {
            if (!json.has("fabric:load_conditions")) return true;
            for (JsonElement entry : json.getAsJsonArray("fabric:load_conditions")) {
                ResourceConditionType<?> type = TYPES.get(class_2960.method_12829(entry.getAsJsonObject().get("condition").getAsString()));
                // Conditions get no arguments: the stub codec returns one fixed value, where
                // Fabric decodes each entry's fields.
                if (type == null || !type.codec().decode().test(lookup)) return false;
            }
            return true;
        });
    }

    private ResourceConditions() {
    }

    public static void register(ResourceConditionType<?> type) {
        if (TYPES.putIfAbsent(type.id(), type) != null) throw new IllegalArgumentException("Duplicate condition " + type.id());
    }
}
