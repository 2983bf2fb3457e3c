// Stand-in for Minecraft 1.21.1's ServerWorld (intermediary class_3218): adding an entity fires the
// loaders' join hooks (one may cancel it), removing it their leave hooks.
package net.minecraft;

import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.BiPredicate;

import net.minecraft.server.MinecraftServer;

import standin.Hooks;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);
    /** The client level that shows this level's entities, if the client is in it. */
    public class_1937 mirror;

    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key);
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        entity.setLevel(this);
        for (BiPredicate<class_1297, class_3218> hook : Hooks.entityJoin) {
            if (hook.test(entity, this)) return false;
        }
        if (entity.method_31481()) return false;
        if (mirror != null && !(entity instanceof class_3222)) mirror.entities.add(entity);
        return super.method_8649(entity);
    }

    @Override
    public void removeEntity(class_1297 entity) {
        super.removeEntity(entity);
        if (mirror != null) mirror.entities.remove(entity);
        for (BiConsumer<class_1297, class_3218> hook : Hooks.entityLeave) {
            hook.accept(entity, this);
        }
    }

    /** getEntity(UUID) */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity.method_5667().equals(uuid)) return entity;
        }
        return null;
    }

    /** getChunkManager */
    public class_3215 method_14178() {
        return chunkManager;
    }

    public List<class_3222> players() {
        return entities.stream().filter(e -> e instanceof class_3222).map(e -> (class_3222) e).toList();
    }
}
