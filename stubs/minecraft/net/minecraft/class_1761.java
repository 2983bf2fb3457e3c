// Stand-in for Minecraft 1.21.1's ItemGroup (intermediary class_1761): a creative tab.
package net.minecraft;

public class class_1761 {
}
