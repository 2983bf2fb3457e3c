// Stand-in for Minecraft 1.21.1's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 settings) {
    }

    /** Item.Settings */
    public static class class_1793 {
        /** maxCount: the stand-in keeps no stack sizes. */
        public class_1793 method_7889(int maxCount) {
            return this;
        }
    }
}
