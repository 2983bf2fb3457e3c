// Plays Fabric Loader for the mod, and no more: creates the stand-in game, calls the entrypoints
// that fabric.mod.json names (main, client, modmenu), then runs a few server and client ticks.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import standin.Game;

public final class FabricExample {
    /** The modmenu entrypoint, as Mod Menu finds it. */
    public static ModMenuApi modMenu;

    private FabricExample() {
    }

    /**
     * Entrypoints run in the order fabric.mod.json lists them: every main one, then every client
     * one, and modMenu is filled in before game.start() runs.
     */
    public static Game boot(Path gameDir, boolean cobblemonLoaded) throws Exception {
        // The names are copied into a HashSet because Set.of is immutable and cobblemon may be
        // added next.
        Set<String> mods = new HashSet<>(Set.of("minecraft", "fabricloader", "fabric-api", "modmenu", "cobblemongocatch"));
        if (cobblemonLoaded) mods.add("cobblemon");
        FabricLoader.setup(gameDir, EnvType.CLIENT, mods);
        Game game = new Game(gameDir);
        JsonObject entrypoints;
        // A missing resource gives a null stream, and the InputStreamReader constructor then
        // throws NullPointerException.
        try (Reader reader = new InputStreamReader(FabricExample.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // A listed class that doesn't implement the interface fails with ClassCastException after
        // it has been constructed.
        for (Object main : instances(entrypoints, "main")) ((ModInitializer) main).onInitialize();
        for (Object client : instances(entrypoints, "client")) ((ClientModInitializer) client).onInitializeClient();
        // Only the first modmenu entry is kept, and an empty array throws
        // IndexOutOfBoundsException.
        modMenu = (ModMenuApi) instances(entrypoints, "modmenu").get(0);
        return game.start();
    }

    private static List<Object> instances(JsonObject entrypoints, String key) throws Exception {
        List<Object> instances = new java.util.ArrayList<>();
        // getAsJsonArray returns null for an absent key, so each key read here must be present in
        // entrypoints.
        for (JsonElement name : entrypoints.getAsJsonArray(key)) {
            // Each class needs an accessible no-argument constructor; the instances keep the
            // array's order.
            instances.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return instances;
    }

    public static void main(String[] args) throws Exception {
        // With no argument a new temporary directory is used; cobblemon is reported as loaded, and
        // five ticks run before one render.
        Game game = boot(args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("gocatch-fabric"), true);
        for (int i = 0; i < 5; i++) game.tick();
        game.client.render();
    }
}
