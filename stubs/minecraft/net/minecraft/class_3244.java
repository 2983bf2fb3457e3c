// Stand-in for Minecraft 1.21.1's ServerPlayNetworkHandler (intermediary class_3244): a player's
// connection on the server side.
package net.minecraft;

public class class_3244 implements class_2547 {
    public final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }
}
