// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload type, per direction.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import standin.Network;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry(Network.toClient);
    private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry(Network.toServer);
    private final Network.Direction direction;

    private PayloadTypeRegistry(Network.Direction direction) {
        this.direction = direction;
    }

    public static PayloadTypeRegistry playS2C() {
        return S2C;
    }

    public static PayloadTypeRegistry playC2S() {
        return C2S;
    }

    /**
     * This returns nothing, where Fabric returns the type paired with its codec.
     */
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        direction.registerCodec(id.comp_2242(), codec);
    }
}
