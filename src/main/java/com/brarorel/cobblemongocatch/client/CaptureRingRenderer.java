package com.brarorel.cobblemongocatch.client;

import com.brarorel.cobblemongocatch.config.GoCatchConfig;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.joml.Matrix4f;

/**
 * Lazily created client singleton that draws the capture ring once per frame from the state
 * TargetingTracker computed on its last tick. Nothing is drawn while there is no target.
 */
public final class CaptureRingRenderer {
    private static final int SEGMENTS = 48;
    /**
     * The band runs inward from the ring radius, so its outer edge is the ring size.
     */
    private static final double BAND_WIDTH = 0.05;

    private static CaptureRingRenderer instance;

    public static CaptureRingRenderer getInstance() {
        if (instance == null) {
            instance = new CaptureRingRenderer();
        }
        return instance;
    }

    private CaptureRingRenderer() {
    }

    public void render(class_4587 poseStack, class_4184 camera) {
        TargetingTracker tracker = TargetingTracker.getInstance();
        if (poseStack == null || camera == null || tracker.getTargetedPokemon() == null) {
            return;
        }

        class_243 normal = tracker.getCurrentRingNormal();
        double outerRadius = tracker.getCurrentRingSize();
        double innerRadius = Math.max(0.0, outerRadius - BAND_WIDTH);
        // White while the cursor is outside the ring, since the quality is then NONE.
        int color = tracker.getCurrentThrowQuality().getColor(GoCatchConfig.getInstance());
        int red = color >> 16 & 0xFF;
        int green = color >> 8 & 0xFF;
        int blue = color & 0xFF;

        // side × up = normal, so the angle runs counter-clockwise seen from the eye and the strip
        // shows its front face.
        class_243 side = CurveBallDetector.resolveSideVector(normal);
        class_243 up = normal.method_1036(side);

        // Positions are relative to the camera, as the world renderer expects.
        class_243 offset = tracker.getCurrentRingCenter().method_1020(camera.method_19326());
        poseStack.method_22903();
        poseStack.method_22904(offset.field_1352, offset.field_1351, offset.field_1350);
        Matrix4f matrix = poseStack.method_23760().method_23761();

        RenderSystem.setShader(class_757::method_34540);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27380, class_290.field_1576);
        for (int i = 0; i <= SEGMENTS; i++) {
            double angle = 2.0 * Math.PI * i / SEGMENTS;
            class_243 direction = side.method_1021(Math.cos(angle)).method_1019(up.method_1021(Math.sin(angle)));
            addVertex(buffer, matrix, direction.method_1021(innerRadius), red, green, blue);
            addVertex(buffer, matrix, direction.method_1021(outerRadius), red, green, blue);
        }
        class_286.method_43433(buffer.method_60800());

        poseStack.method_22909();
    }

    private static void addVertex(class_287 buffer, Matrix4f matrix, class_243 position, int red, int green, int blue) {
        buffer.method_22918(matrix, (float) position.field_1352, (float) position.field_1351, (float) position.field_1350)
                .method_1336(red, green, blue, 255);
    }
}
