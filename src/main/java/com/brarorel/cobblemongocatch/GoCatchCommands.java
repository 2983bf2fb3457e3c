/*
 * Registers a single cobblemongo command, gated by the source's method_9259(2) check, with a
 * reload subcommand. Reload rereads the config, clears the berry handler's state when Cobblemon is
 * active, sends feedback to the source and returns 1 as its result.
 */
package com.brarorel.cobblemongocatch;

import com.mojang.brigadier.CommandDispatcher;
import com.brarorel.cobblemongocatch.berry.BerryFeedHandler;
import com.brarorel.cobblemongocatch.config.GoCatchConfig;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

/** Command tree for Cobblemon Go Catch. */
public final class GoCatchCommands {

    private GoCatchCommands() {
    }

    /**
     * Register all Cobblemon Go Catch commands.
     *
     * @param dispatcher command dispatcher
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("cobblemongo")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("reload").executes(ctx -> {
                    GoCatchConfig config = GoCatchConfig.getInstance();
                    config.reload();
                    // Berry state is cleared only when Cobblemon is active, the same guard the
                    // static GoCatchMod hooks apply before reaching BerryFeedHandler.
                    if (GoCatchMod.isCobblemonActive()) {
                        BerryFeedHandler.getInstance().clear();
                    }
                    ctx.getSource().method_9226(
                            () -> class_2561.method_43470("Cobblemon Go Catch configuration reloaded."),
                            true);
                    return 1;
                })));
    }
}
