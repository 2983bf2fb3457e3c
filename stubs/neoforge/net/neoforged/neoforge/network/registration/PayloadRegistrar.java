// Stand-in for NeoForge 21.1's PayloadRegistrar: codec and handler of each payload type.
package net.neoforged.neoforge.network.registration;

import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import standin.Network;

public class PayloadRegistrar {
    /** Every payload here is optional already: a peer without it is simply never sent one. */
    public PayloadRegistrar optional() {
        return this;
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        Network.toClient.registerCodec(type.comp_2242(), codec);
        Network.toClient.<T>registerReceiver(type.comp_2242(), (payload, player) -> handler.handle(payload, () -> class_310.method_1551().field_1724));
        return this;
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type, class_9139<? super class_9129, T> codec, IPayloadHandler<T> handler) {
        Network.toServer.registerCodec(type.comp_2242(), codec);
        Network.toServer.<T>registerReceiver(type.comp_2242(), (payload, player) -> handler.handle(payload, () -> player));
        return this;
    }
}
