// Stand-in for FML's ModList: the loaded mod ids, set by whoever plays FML.
package net.neoforged.fml;

import java.util.Set;

public final class ModList {
    private static ModList instance;
    private final Set<String> mods;

    private ModList(Set<String> mods) {
        this.mods = mods;
    }

    public static void setup(Set<String> mods) {
        instance = new ModList(mods);
    }

    public static ModList get() {
        return instance;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
