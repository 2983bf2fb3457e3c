// Stand-in for NeoForge 21.1's BuildCreativeModeTabContentsEvent, posted on the mod bus per tab.
package net.neoforged.neoforge.event;

import java.util.function.Consumer;

import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_5321;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
    private final class_5321<class_1761> tabKey;
    private final Consumer<class_1792> entries;

    public BuildCreativeModeTabContentsEvent(class_5321<class_1761> tabKey, Consumer<class_1792> entries) {
        this.tabKey = tabKey;
        this.entries = entries;
    }

    public class_5321<class_1761> getTabKey() {
        return tabKey;
    }

    /**
     * Takes only an item; NeoForge's event also accepts stacks and a visibility.
     */
    public void accept(class_1792 item) {
        entries.accept(item);
    }
}
