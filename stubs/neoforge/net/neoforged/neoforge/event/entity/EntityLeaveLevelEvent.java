// Stand-in for NeoForge 21.1's EntityLeaveLevelEvent.
package net.neoforged.neoforge.event.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1937;

public class EntityLeaveLevelEvent extends EntityEvent {
    private final class_1937 level;

    public EntityLeaveLevelEvent(class_1297 entity, class_1937 level) {
        super(entity);
        this.level = level;
    }

    public class_1937 getLevel() {
        return level;
    }
}
