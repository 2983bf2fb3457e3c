// Stand-in for Minecraft 1.21.1's SoundEvents (intermediary class_3417).
package net.minecraft;

public final class class_3417 {
    /** ENTITY_GENERIC_EAT */
    public static final class_3414 field_20614 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.generic.eat"));

    private class_3417() {
    }
}
