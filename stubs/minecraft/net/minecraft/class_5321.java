// Stand-in for Minecraft 1.21.1's RegistryKey (intermediary class_5321): a registry id and a value id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 comp_2242) {
    public static <T> class_5321<T> of(String registry, class_2960 value) {
        return new class_5321<>(class_2960.method_60655("minecraft", registry), value);
    }

    /** getValue */
    public class_2960 method_29177() {
        return comp_2242;
    }
}
