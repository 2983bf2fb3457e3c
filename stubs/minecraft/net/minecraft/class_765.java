// Stand-in for Minecraft 1.21.1's LightTexture (intermediary class_765).
package net.minecraft;

public final class class_765 {
    /** FULL_BRIGHT: sky and block light both at 15. */
    public static final int field_32767 = 15728880;

    private class_765() {
    }
}
