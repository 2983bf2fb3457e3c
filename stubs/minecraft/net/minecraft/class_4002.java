// Stand-in for Minecraft 1.21.1's SpriteProvider (intermediary class_4002): the sprites of a
// particle definition.
package net.minecraft;

public interface class_4002 {
}
