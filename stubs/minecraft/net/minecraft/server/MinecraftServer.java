// Stand-in for Minecraft 1.21.1's MinecraftServer: levels, commands, ticks that run the loaders'
// hooks, and tasks run on the server thread.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

import standin.Hooks;

public class MinecraftServer implements Executor {
    private final Map<class_5321<class_1937>, class_3218> levels = new LinkedHashMap<>();
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer() {
        Hooks.commands.forEach(hook -> hook.accept(commandManager.method_9235()));
    }

    public class_3218 addLevel(class_5321<class_1937> key) {
        class_3218 level = new class_3218(this, key);
        levels.put(key, level);
        return level;
    }

    /** getWorld */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return levels.get(key);
    }

    /** getCommandManager */
    public class_2170 method_3734() {
        return commandManager;
    }

    public void tick() {
        Hooks.serverTickStart.forEach(hook -> hook.accept(this));
        levels.values().forEach(class_3218::tick);
        for (Consumer<MinecraftServer> hook : Hooks.serverTickEnd) hook.accept(this);
    }

    /** Runs the task now: the stand-in game has one thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
