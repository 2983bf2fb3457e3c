// Stand-in for Minecraft 1.21.1's RegistryKeys (intermediary class_7924).
package net.minecraft;

public final class class_7924 {
    /** ITEM */
    public static final class_5321<class_2378<class_1792>> field_41197 =
            class_5321.of("root", class_2960.method_60655("minecraft", "item"));

    private class_7924() {
    }
}
