// Stand-in for Minecraft 1.21.1's ClientPlayNetworkHandler (intermediary class_634): the client's
// connection to the server.
package net.minecraft;

public class class_634 implements class_2547 {
}
