// Stand-in for Minecraft 1.21.1's KeyBinding (intermediary class_304).
package net.minecraft;

public class class_304 {
    private boolean pressed;

    /** isPressed */
    public boolean method_1434() {
        return pressed;
    }

    /** setPressed */
    public void method_23481(boolean pressed) {
        this.pressed = pressed;
    }
}
