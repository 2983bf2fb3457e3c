// Stand-in for Minecraft 1.21.1's RegistryEntryList (intermediary class_6885).
package net.minecraft;

import java.util.List;

public interface class_6885 {
    /** Named: the entries of one tag. */
    record class_6888<T>(class_6862<T> tag, List<T> entries) {
        /** size */
        public int method_40247() {
            return entries.size();
        }
    }
}
