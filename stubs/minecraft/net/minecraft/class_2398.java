// Stand-in for Minecraft 1.21.1's ParticleTypes (intermediary class_2398).
package net.minecraft;

public final class class_2398 {
    /** ITEM */
    public static final class_2396<class_2392> field_11218 = new class_2396<>(false) {
    };
    /** DUST */
    public static final class_2396<class_2390> field_11212 = new class_2396<>(false) {
    };
    /** HEART */
    public static final class_2400 field_11201 = new class_2400(false);

    private class_2398() {
    }
}
