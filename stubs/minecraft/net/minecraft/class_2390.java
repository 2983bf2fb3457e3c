// Stand-in for Minecraft 1.21.1's DustParticleEffect (intermediary class_2390): a coloured dust.
package net.minecraft;

import org.joml.Vector3f;

public class class_2390 implements class_2394 {
    private final Vector3f color;

    public class_2390(Vector3f color, float scale) {
        this.color = color;
    }

    @Override
    public class_2396<class_2390> method_10295() {
        return class_2398.field_11212;
    }

    /** getColor */
    public Vector3f method_59843() {
        return color;
    }
}
