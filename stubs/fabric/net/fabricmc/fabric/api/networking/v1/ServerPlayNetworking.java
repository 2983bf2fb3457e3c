// Stand-in for Fabric API's ServerPlayNetworking: server receivers and sends to a player's client.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

import standin.Network;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        Network.toServer.<T>registerReceiver(id.comp_2242(), (payload, player) -> handler.receive(payload, new Context(player)));
        return true;
    }

    /** True when the player's client has a receiver for the type. */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
        return Network.toClient.hasReceiver(id.comp_2242());
    }

    public static void send(class_3222 player, class_8710 payload) {
        Network.sendToClient(player, payload);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player) {
        public MinecraftServer server() {
            return player.server;
        }
    }
}
