// Stand-in for Minecraft 1.21.1's ItemGroups (intermediary class_7706).
package net.minecraft;

/**
 * Only two tab keys, and no tabs registered.
 */
public final class class_7706 {
    /** FOOD_AND_DRINK */
    public static final class_5321<class_1761> field_41061 =
            class_5321.of("item_group", class_2960.method_60655("minecraft", "food_and_drinks"));
    /** INGREDIENTS */
    public static final class_5321<class_1761> field_41062 =
            class_5321.of("item_group", class_2960.method_60655("minecraft", "ingredients"));

    private class_7706() {
    }
}
