// Stand-in for Minecraft 1.21.1's GameOptions (intermediary class_315).
package net.minecraft;

public class class_315 {
    /** useKey */
    public final class_304 field_1904 = new class_304();
}
