// Stand-in for Minecraft 1.21.1's BufferRenderer (intermediary class_286).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public final class class_286 {
    private class_286() {
    }

    /** drawWithGlobalProgram: drawn with RenderSystem's current shader, recorded by the tessellator. */
    public static void method_43433(class_9801 buffer) {
        class_289.method_1348().drawn.add(new class_289.Draw(buffer, RenderSystem.getShader()));
    }
}
