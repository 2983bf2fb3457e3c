// Stand-in for NeoForge 21.1's RenderLevelStageEvent: posted once per stage of each frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final class_4587 poseStack;
    private final class_4184 camera;

    public RenderLevelStageEvent(Stage stage, class_4587 poseStack, class_4184 camera) {
        this.stage = stage;
        this.poseStack = poseStack;
        this.camera = camera;
    }

    public Stage getStage() {
        return stage;
    }

    public class_4587 getPoseStack() {
        return poseStack;
    }

    public class_4184 getCamera() {
        return camera;
    }

    /**
     * Four stages as an enum; NeoForge's Stage is a class with more stages.
     */
    public enum Stage {
        AFTER_SKY,
        AFTER_ENTITIES,
        AFTER_WEATHER,
        AFTER_LEVEL
    }
}
