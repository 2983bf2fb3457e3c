// Stand-in for Minecraft 1.21.1's RaycastContext (intermediary class_3959).
package net.minecraft;

public record class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
    /** ShapeType */
    public enum class_3960 {
        /** COLLIDER */
        field_17558,
        /** OUTLINE */
        field_17559
    }

    /** FluidHandling */
    public enum class_242 {
        /** NONE */
        field_1348,
        /** ANY */
        field_1347
    }
}
