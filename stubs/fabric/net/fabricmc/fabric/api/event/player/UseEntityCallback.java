// Stand-in for Fabric API's UseEntityCallback: the first listener answering other than PASS wins.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_3966;

import standin.Hooks;

public interface UseEntityCallback {
    Event<UseEntityCallback> EVENT = Registration.create();

    class_1269 interact(class_1657 player, class_1937 level, class_1268 hand, class_1297 entity, class_3966 hitResult);

    final class Registration {
        private static Event<UseEntityCallback> create() {
            Event<UseEntityCallback> event = new Event<>(listeners -> (player, level, hand, entity, hit) -> {
                for (UseEntityCallback listener : listeners) {
                    class_1269 result = listener.interact(player, level, hand, entity, hit);
                    if (result != class_1269.field_5811) return result;
                }
                return class_1269.field_5811;
            });
            // The hit result is always null here; Fabric also fires this callback with the entity
            // hit result.
            Hooks.useEntity.add((player, level, hand, entity) -> event.invoker().interact(player, level, hand, entity, null));
            return event;
        }
    }
}
