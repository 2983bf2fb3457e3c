// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    /** The players whose view includes the entity's chunk; server-side entities only. */
    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_37908() instanceof class_3218 level)) throw new IllegalArgumentException("Only supported on server worlds!");
        return level.method_14178().field_17254.method_17210(entity.method_31476(), false);
    }
}
