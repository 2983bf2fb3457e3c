// Stand-in for Minecraft 1.21.1's RenderSystem (com.mojang.blaze3d.systems.RenderSystem): the
// global shader program that BufferRenderer draws with.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_5944;

public final class RenderSystem {
    private static class_5944 shader;

    private RenderSystem() {
    }

    public static void setShader(Supplier<class_5944> program) {
        shader = program.get();
    }

    public static class_5944 getShader() {
        return shader;
    }
}
