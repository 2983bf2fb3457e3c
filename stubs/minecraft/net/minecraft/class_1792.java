// Stand-in for Minecraft 1.21.1's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** Item.Settings */
    public static class class_1793 {
        private int maxCount = 64;

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }
    }
}
