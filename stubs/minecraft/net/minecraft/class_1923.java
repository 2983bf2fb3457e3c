// Stand-in for Minecraft 1.21.1's ChunkPos (intermediary class_1923).
package net.minecraft;

public record class_1923(int x, int z) {
}
