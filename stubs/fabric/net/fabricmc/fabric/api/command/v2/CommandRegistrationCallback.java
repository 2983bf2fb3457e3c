// Stand-in for Fabric API's CommandRegistrationCallback: fired when the server builds its commands.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;

import standin.Hooks;

public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = Registration.create();

    /** registryAccess and environment stand for CommandRegistryAccess and RegistrationEnvironment. */
    void register(CommandDispatcher<class_2168> dispatcher, Object registryAccess, Object environment);

    final class Registration {
        private static Event<CommandRegistrationCallback> create() {
            Event<CommandRegistrationCallback> event = new Event<>(listeners -> (dispatcher, access, environment) ->
                    listeners.forEach(l -> l.register(dispatcher, access, environment)));
            Hooks.commands.add(dispatcher -> event.invoker().register(dispatcher, null, null));
            return event;
        }
    }
}
