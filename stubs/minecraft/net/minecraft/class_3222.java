// Stand-in for Minecraft 1.21.1's ServerPlayerEntity (intermediary class_3222).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** networkHandler */
    public final class_3244 field_13987 = new class_3244(this);
    public final MinecraftServer server;

    /**
     * Unlike the game, takes no game profile.
     */
    public class_3222(MinecraftServer server, class_3218 level) {
        super(level);
        this.server = server;
    }
}
