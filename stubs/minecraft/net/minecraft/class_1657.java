// Stand-in for Minecraft 1.21.1's PlayerEntity (intermediary class_1657): hands, abilities,
// recorded chat and action-bar messages, and entity interaction through the loaders' hooks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import standin.Hooks;

public class class_1657 extends class_1297 {
    private class_1799 mainHand = class_1799.EMPTY, offHand = class_1799.EMPTY;
    private final class_1656 abilities = new class_1656();
    public final List<class_2561> chat = new ArrayList<>();
    public final List<class_2561> actionBar = new ArrayList<>();

    public class_1657(class_1937 level) {
        super(level);
    }

    /** getMainHandStack */
    public class_1799 method_6047() { return mainHand; }
    /** getOffHandStack */
    public class_1799 method_6079() { return offHand; }

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? mainHand : offHand;
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) mainHand = stack; else offHand = stack;
    }

    /** getMainArm */
    public class_1306 method_6068() { return class_1306.field_6183; }

    /** getAbilities */
    public class_1656 method_31549() { return abilities; }

    /** sendMessage(text, overlay): the action bar when overlay, else chat. */
    public void method_7353(class_2561 text, boolean overlay) {
        (overlay ? actionBar : chat).add(text);
    }

    /** interact(entity, hand): each loader hook in turn until one answers other than PASS. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        for (Hooks.UseEntity hook : Hooks.useEntity) {
            class_1269 result = hook.use(this, method_37908(), hand, entity);
            if (result != class_1269.field_5811) return result;
        }
        return class_1269.field_5811;
    }
}
