// Stand-in for Minecraft 1.21.1's RegistryWrapper (intermediary class_7225): the registry lookup
// handed to resource conditions, answering tags from the stand-in game's item tags.
package net.minecraft;

import java.util.Optional;

public interface class_7225 {
    /** WrapperLookup */
    interface class_7874 {
        /** getOptionalWrapper */
        <T> Optional<class_7226<T>> method_46759(class_5321<? extends class_2378<? extends T>> key);
    }

    /** Impl */
    interface class_7226<T> {
        /** getOptional(TagKey) */
        Optional<class_6885.class_6888<T>> method_46733(class_6862<T> tag);
    }
}
