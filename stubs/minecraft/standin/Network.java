// Part of the stand-in game: the connection between the server and the one client. A payload is
// encoded by the codec registered for its type, decoded, and handed to the receiver the other side
// registered; every delivery is recorded.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class Network {
    /** One direction: the codecs of its payload types and the receivers on its far side. */
    public static final class Direction {
        private final Map<class_2960, class_9139<? super class_9129, ?>> codecs = new HashMap<>();
        private final Map<class_2960, BiConsumer<class_8710, class_3222>> receivers = new HashMap<>();

        public void registerCodec(class_2960 id, class_9139<? super class_9129, ?> codec) {
            codecs.put(id, codec);
        }

        @SuppressWarnings("unchecked")
        public <T extends class_8710> void registerReceiver(class_2960 id, BiConsumer<T, class_3222> receiver) {
            receivers.put(id, (BiConsumer<class_8710, class_3222>) receiver);
        }

        public boolean hasReceiver(class_2960 id) {
            return receivers.containsKey(id);
        }

        @SuppressWarnings("unchecked")
        void deliver(class_8710 payload, class_3222 player, boolean received) {
            class_2960 id = payload.method_56479().comp_2242();
            class_9139<class_9129, class_8710> codec = (class_9139<class_9129, class_8710>) codecs.get(id);
            if (codec == null) throw new IllegalArgumentException("No codec registered for payload " + id);
            class_9129 buf = new class_9129();
            codec.encode(buf, payload);
            class_8710 decoded = codec.decode(buf);
            delivered.add(new Delivery(player, decoded));
            BiConsumer<class_8710, class_3222> receiver = receivers.get(id);
            if (receiver != null && received) receiver.accept(decoded, player);
        }

        public final List<Delivery> delivered = new ArrayList<>();
    }

    public record Delivery(class_3222 player, class_8710 payload) {
    }

    public static final Direction toClient = new Direction();
    public static final Direction toServer = new Direction();

    private Network() {
    }

    /** To a player's client: received only where that player is the client's own player. */
    public static void sendToClient(class_3222 player, class_8710 payload) {
        class_310 client = class_310.method_1551();
        boolean local = client != null && client.field_1724 != null && client.field_1724.method_5667().equals(player.method_5667());
        toClient.deliver(payload, player, local);
    }

    /** From the client to the server, as the server's player of the same UUID. */
    public static void sendToServer(class_8710 payload) {
        toServer.deliver(payload, Game.current().serverPlayer(class_310.method_1551().field_1724.method_5667()), true);
    }
}
