// Plays FML for the mod, and no more: builds the mod bus with NeoForge's event bus, constructs the two
// @Mod classes for the client dist, posts the registry, payload, setup and particle events as FML
// does, then runs a few server and client ticks.
package example;

import com.brarorel.cobblemongocatch.neoforge.GoCatchNeoForge;
import com.brarorel.cobblemongocatch.neoforge.GoCatchNeoForgeClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_7923;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import standin.Game;
import standin.Hooks;

public final class NeoForgeExample {
    /** The mod's container, holding the extension points it registered. */
    public static ModContainer container;

    private NeoForgeExample() {
    }

    /**
     * The order of steps matters: paths, mod list and dist are set first, the mod classes are
     * built with the shared bus next, and events are posted only after that, so any listeners the
     * constructors add see every event below.
     */
    public static Game boot(Path gameDir, boolean cobblemonLoaded) throws Exception {
        // The names are copied into a HashSet because Set.of is immutable and cobblemon may be
        // added next.
        Set<String> mods = new HashSet<>(Set.of("minecraft", "neoforge", "cobblemongocatch"));
        if (cobblemonLoaded) mods.add("cobblemon");
        FMLPaths.setup(gameDir);
        ModList.setup(mods);
        FMLEnvironment.dist = Dist.CLIENT;
        Game game = new Game(gameDir);
        IEventBus modBus = BusBuilder.builder().build();
        container = new ModContainer();
        for (Class<?> modClass : List.of(GoCatchNeoForge.class, GoCatchNeoForgeClient.class)) {
            // getAnnotation returns null for a class without @Mod, so each listed class must carry
            // it; a class whose dist array lacks CLIENT is skipped.
            if (!List.of(modClass.getAnnotation(Mod.class).dist()).contains(FMLEnvironment.dist)) continue;
            try {
                // The (IEventBus, ModContainer) constructor is tried first, and a class with only
                // an IEventBus constructor falls back to the one below; both share modBus and
                // container.
                modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
            } catch (NoSuchMethodException e) {
                modClass.getConstructor(IEventBus.class).newInstance(modBus);
            }
        }
        // One RegisterEvent is posted per registry, in list order, before the payload and
        // lifecycle events.
        for (var registry : List.of(class_7923.field_41178, class_7923.field_41180, class_7923.field_41172)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterParticleProvidersEvent());
        // Nothing is posted here: the lambda is stored in Hooks.creativeTab and posts a new event
        // on the same bus for whatever tab and entries it is later called with.
        Hooks.creativeTab.add((tab, entries) -> modBus.post(new BuildCreativeModeTabContentsEvent(tab, entries)));
        return game.start();
    }

    public static void main(String[] args) throws Exception {
        // With no argument a new temporary directory is used; cobblemon is always reported as
        // loaded, and five ticks run before one render.
        Game game = boot(args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("gocatch-neoforge"), true);
        for (int i = 0; i < 5; i++) game.tick();
        game.client.render();
    }
}
