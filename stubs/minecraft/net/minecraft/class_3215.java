// Stand-in for Minecraft 1.21.1's ServerChunkManager (intermediary class_3215).
package net.minecraft;

public class class_3215 {
    /** chunkLoadingManager */
    public final class_3898 field_17254;

    public class_3215(class_3218 level) {
        field_17254 = new class_3898(level);
    }
}
