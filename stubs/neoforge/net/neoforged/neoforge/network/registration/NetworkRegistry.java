// Stand-in for NeoForge 21.1's NetworkRegistry: a channel exists where the far side registered the type.
package net.neoforged.neoforge.network.registration;

import net.minecraft.class_2547;
import net.minecraft.class_2960;
import net.minecraft.class_3244;

import standin.Network;

public final class NetworkRegistry {
    private NetworkRegistry() {
    }

    public static boolean hasChannel(class_2547 listener, class_2960 id) {
        return (listener instanceof class_3244 ? Network.toClient : Network.toServer).hasReceiver(id);
    }
}
