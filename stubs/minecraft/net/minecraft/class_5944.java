// Stand-in for Minecraft 1.21.1's ShaderProgram (intermediary class_5944): a named program.
package net.minecraft;

public record class_5944(String name) {
}
