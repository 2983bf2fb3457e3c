// Stand-in for Minecraft 1.21.1's SoundEvent (intermediary class_3414).
package net.minecraft;

public record class_3414(class_2960 id) {
    /** of(id): a sound event with a variable range. */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id);
    }
}
