// Part of the stand-in game: the client and, once started, a server with an overworld and a nether,
// a player on both sides (same id and UUID), ticks, frames, creative tabs and data loading.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_6885;
import net.minecraft.class_7225;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public final class Game {
    private static Game current;
    public final Path gameDir;
    public final class_310 client = new class_310();
    public MinecraftServer server;
    public class_3218 overworld;
    public class_3218 nether;
    public class_3222 player;
    public class_746 clientPlayer;

    public Game(Path gameDir) {
        this.gameDir = gameDir;
        current = this;
    }

    public static Game current() {
        return current;
    }

    /** Starts the server (its commands are built now) and joins the player, who stands at 0 64 0. */
    public Game start() {
        server = new MinecraftServer();
        overworld = server.addLevel(class_1937.field_25179);
        nether = server.addLevel(class_1937.field_25180);
        class_638 clientLevel = new class_638(class_1937.field_25179);
        overworld.mirror = clientLevel;
        client.field_1687 = clientLevel;
        player = new class_3222(server, overworld);
        overworld.method_8649(player);
        clientPlayer = new class_746(clientLevel);
        clientPlayer.method_5838(player.method_5628());
        clientPlayer.method_5826(player.method_5667());
        clientLevel.entities().add(clientPlayer);
        client.field_1724 = clientPlayer;
        moveTo(0, 64, 0);
        return this;
    }

    public class_3222 serverPlayer(UUID uuid) {
        return player != null && player.method_5667().equals(uuid) ? player : null;
    }

    public void moveTo(double x, double y, double z) {
        player.method_5814(x, y, z);
        clientPlayer.method_5814(x, y, z);
    }

    public void look(float yaw, float pitch) {
        for (class_1297 side : List.of(player, clientPlayer)) {
            side.method_36456(yaw);
            side.method_36457(pitch);
        }
    }

    /** Puts a stack of the item in the hand on both sides. */
    public void hold(class_1268 hand, class_1792 item, int count) {
        // Each side gets its own new stack; the game instead sends the server's stack to the
        // client in packets.
        player.method_6122(hand, new class_1799(item, count));
        clientPlayer.method_6122(hand, new class_1799(item, count));
    }

    /** One game tick: the server, then the client. */
    public void tick() {
        // The game runs its integrated server on a thread of its own; here each tick runs the
        // server to the end, then the client.
        server.tick();
        client.tick();
    }

    public List<class_1792> creativeTab(class_5321<class_1761> tab) {
        List<class_1792> entries = new ArrayList<>();
        Hooks.creativeTab.forEach(hook -> hook.accept(tab, entries::add));
        return entries;
    }

    /** The registry lookup data loading hands to conditions: item tags by the item registry. */
    public class_7225.class_7874 registryLookup() {
        return new class_7225.class_7874() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> Optional<class_7225.class_7226<T>> method_46759(class_5321<? extends net.minecraft.class_2378<? extends T>> key) {
                // Only the item registry key gets a wrapper; the game's lookup gives one for each
                // of its registries.
                if (!key.equals(class_7924.field_41197)) return Optional.empty();
                class_7225.class_7226<class_1792> items = tag -> Optional.ofNullable(class_7923.field_41178.tags.get(tag.id()))
                        .map(entries -> new class_6885.class_6888<>(tag, entries));
                return Optional.of((class_7225.class_7226<T>) items);
            }
        };
    }

    /** Every data/NAMESPACE/FOLDER/*.json on the class path that the resource conditions let load. */
    public Map<class_2960, JsonObject> loadData(String folder) {
        Map<class_2960, JsonObject> loaded = new LinkedHashMap<>();
        class_7225.class_7874 lookup = registryLookup();
        try {
            for (URL url : Collections.list(Game.class.getClassLoader().getResources("data"))) {
                Path data = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        Path relative = data.relativize(file);
                        if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals(folder)) continue;
                        JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        if (Hooks.resourceConditions.stream().allMatch(hook -> hook.test(json, lookup))) {
                            String name = relative.subpath(2, relative.getNameCount()).toString();
                            loaded.put(class_2960.method_60655(relative.getName(0).toString(), name.substring(0, name.length() - 5)), json);
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return loaded;
    }
}
