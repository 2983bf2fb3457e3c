// Stand-in for NeoForge 21.1's PacketDistributor.
package net.neoforged.neoforge.network;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

import standin.Network;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    /**
     * This stub sends each payload as its own delivery, whereas NeoForge bundles several payloads
     * into one packet.
     */
    public static void sendToPlayer(class_3222 player, class_8710 payload, class_8710... payloads) {
        Network.sendToClient(player, payload);
        for (class_8710 more : payloads) Network.sendToClient(player, more);
    }

    public static void sendToServer(class_8710 payload, class_8710... payloads) {
        Network.sendToServer(payload);
        for (class_8710 more : payloads) Network.sendToServer(more);
    }
}
