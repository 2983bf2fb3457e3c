// Stand-in for Fabric API's ClientPlayNetworking: client receivers and sends to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import net.minecraft.class_310;
import net.minecraft.class_8710;

import standin.Network;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        Network.toClient.<T>registerReceiver(id.comp_2242(), (payload, player) -> handler.receive(payload, new Context(class_310.method_1551())));
        return true;
    }

    /** True when the server has a receiver for the type. */
    public static boolean canSend(class_8710.class_9154<?> id) {
        return Network.toServer.hasReceiver(id.comp_2242());
    }

    public static void send(class_8710 payload) {
        Network.sendToServer(payload);
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_310 client) {
    }
}
