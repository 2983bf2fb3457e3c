// Stand-in for Minecraft 1.21.1's ParticleType (intermediary class_2396).
package net.minecraft;

public class class_2396<T extends class_2394> {
    private final boolean alwaysShow;

    protected class_2396(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
    }
}
