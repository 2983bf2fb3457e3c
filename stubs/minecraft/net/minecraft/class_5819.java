// Stand-in for Minecraft 1.21.1's Random (intermediary class_5819), seeded.
package net.minecraft;

import java.util.Random;

/**
 * A class over java.util.Random; the game's Random is an interface.
 */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        random = new Random(seed);
    }

    /** setSeed */
    public void method_43052(long seed) {
        random.setSeed(seed);
    }

    /** nextDouble */
    public double method_43058() {
        return random.nextDouble();
    }

    /** nextFloat */
    public float method_43057() {
        return random.nextFloat();
    }

    /** nextInt(bound) */
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    /** nextGaussian */
    public double method_43059() {
        return random.nextGaussian();
    }
}
