// Stand-in for NeoForge 21.1's IPayloadContext: the player on this side of the connection.
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_1657;

public interface IPayloadContext {
    class_1657 player();
}
