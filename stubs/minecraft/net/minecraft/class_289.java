// Stand-in for Minecraft 1.21.1's Tessellator (intermediary class_289): begins buffers and records
// every buffer drawn, with the shader program it was drawn with, so a check can read them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();
    public final List<Draw> drawn = new ArrayList<>();

    public record Draw(class_9801 buffer, class_5944 program) {
    }

    /** getInstance */
    public static class_289 method_1348() {
        return INSTANCE;
    }

    /** begin(drawMode, format) */
    public class_287 method_60827(class_293.class_5596 mode, class_293 format) {
        return new class_287(mode, format);
    }
}
