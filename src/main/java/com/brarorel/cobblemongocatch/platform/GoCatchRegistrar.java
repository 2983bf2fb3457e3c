package com.brarorel.cobblemongocatch.platform;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_2400;
import net.minecraft.class_3414;

/**
 * Minimal registration surface a loader-specific entrypoint exposes to common code so Go-Catch's
 * own items, particles and sounds can be registered on either loader without common code
 * referencing a loader's registration API directly.
 */
public interface GoCatchRegistrar {
    Supplier<class_1792> item(String id, Supplier<class_1792> factory);

    Supplier<class_2400> particle(String id);

    Supplier<class_3414> sound(String id);
}
