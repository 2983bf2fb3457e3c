/*
 * Registers two stackable berry items through the platform registrar and exposes them through
 * accessors and a creative-tab list. register must run before any accessor or creativeTabEntries,
 * because the supplier fields stay null until then and calling get on them throws a
 * NullPointerException.
 */
package com.brarorel.cobblemongocatch;

import com.brarorel.cobblemongocatch.platform.GoCatchRegistrar;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_1792;

public final class GoCatchItems {
    private static Supplier<class_1792> goldenRazzBerry;
    private static Supplier<class_1792> silverPinapBerry;

    private GoCatchItems() {
    }

    public static void register(GoCatchRegistrar registrar) {
        // Both items are built with the same properties, method_7889(64); only the registered name
        // differs.
        goldenRazzBerry = registrar.item(
                "golden_razz_berry",
                () -> new class_1792(new class_1792.class_1793().method_7889(64)));
        silverPinapBerry = registrar.item(
                "silver_pinap_berry",
                () -> new class_1792(new class_1792.class_1793().method_7889(64)));
    }

    public static class_1792 goldenRazzBerry() {
        return goldenRazzBerry.get();
    }

    public static class_1792 silverPinapBerry() {
        return silverPinapBerry.get();
    }

    /**
     * Items to expose in the creative tab, in registration order.
     *
     * @return item entries to expose in the creative tab
     */
    public static List<class_1792> creativeTabEntries() {
        return List.of(goldenRazzBerry(), silverPinapBerry());
    }
}
