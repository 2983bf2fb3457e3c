// Stand-in for Minecraft 1.21.1's ItemStack (intermediary class_1799).
package net.minecraft;

import java.util.List;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /** getItem: null for the empty stack. */
    public class_1792 method_7909() {
        return count > 0 ? item : null;
    }

    /** getCount */
    public int method_7947() {
        return count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return count <= 0 || item == null;
    }

    /** decrement */
    public void method_7934(int amount) {
        count = Math.max(0, count - amount);
    }

    /** isIn(tag): the item is listed in that item tag of the item registry. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return !method_7960() && class_7923.field_41178.tags.getOrDefault(tag.id(), List.of()).contains(item);
    }
}
