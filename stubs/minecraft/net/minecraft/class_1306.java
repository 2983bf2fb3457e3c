// Stand-in for Minecraft 1.21.1's Arm (intermediary class_1306).
package net.minecraft;

public enum class_1306 {
    /** LEFT */
    field_6182,
    /** RIGHT */
    field_6183
}
