// Stand-in for Minecraft 1.21.1's MinecraftClient (intermediary class_310): the client singleton
// with its player, level, options, screen and particle manager; ticks and frames run the loaders'
// hooks.
package net.minecraft;

import java.util.concurrent.Executor;

import standin.Hooks;

public class class_310 implements Executor {
    private static class_310 instance;
    /** player */
    public class_746 field_1724;
    /** world */
    public class_638 field_1687;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** currentScreen */
    public class_437 field_1755;
    /** particleManager */
    public final class_702 field_1713 = new class_702();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    private final class_634 networkHandler = new class_634();
    public int width = 427, height = 240;

    public class_310() {
        instance = this;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getNetworkHandler: null outside a world. */
    public class_634 method_1562() {
        return field_1687 == null ? null : networkHandler;
    }

    /** setScreen: the new screen is initialised at the window's size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    public void tick() {
        Hooks.clientTickStart.forEach(hook -> hook.accept(this));
        if (field_1687 != null) field_1687.tick();
        if (field_1724 != null) field_1724.field_6012++;
        Hooks.clientTickEnd.forEach(hook -> hook.accept(this));
    }

    /** One world frame, seen from the player's eyes. */
    public void render() {
        if (field_1724 == null) return;
        class_4184 camera = new class_4184(field_1724.method_33571());
        Hooks.worldRender.forEach(hook -> hook.accept(new class_4587(), camera));
    }

    /** Runs the task now: the stand-in game has one thread. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
