// Stand-in for Fabric Loader's FabricLoader: the game directory, the side and the loaded mod ids,
// set by whoever plays the loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.api.EnvType;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Path gameDir;
    private final EnvType environment;
    private final Set<String> mods;

    private FabricLoader(Path gameDir, EnvType environment, Set<String> mods) {
        this.gameDir = gameDir;
        this.environment = environment;
        this.mods = mods;
    }

    public static void setup(Path gameDir, EnvType environment, Set<String> mods) {
        instance = new FabricLoader(gameDir, environment, mods);
    }

    public static FabricLoader getInstance() {
        return instance;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    public EnvType getEnvironmentType() {
        return environment;
    }
}
