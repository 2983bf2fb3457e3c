// Stand-in for Minecraft 1.21.1's World (intermediary class_1937): entities, game time, solid block
// boxes for ray casts, and a record of the particles added and sounds played.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public abstract class class_1937 {
    /** OVERWORLD */
    public static final class_5321<class_1937> field_25179 = class_5321.of("dimension", class_2960.method_60655("minecraft", "overworld"));
    /** NETHER */
    public static final class_5321<class_1937> field_25180 = class_5321.of("dimension", class_2960.method_60655("minecraft", "the_nether"));
    private final class_5321<class_1937> key;
    /** random */
    public final class_5819 field_9229 = new class_5819(42);
    protected long time;
    protected final List<class_1297> entities = new ArrayList<>();
    public final List<class_238> solidBlocks = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public record Particle(class_2394 effect, class_243 pos, class_243 velocity, class_703 created) {
    }

    protected class_1937(class_5321<class_1937> key) {
        this.key = key;
    }

    /** isClient */
    public abstract boolean method_8608();

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /** getTime */
    public long method_8510() {
        return time;
    }

    public void tick() {
        time++;
    }

    public List<class_1297> entities() {
        return entities;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        entity.setLevel(this);
        entities.add(entity);
        return true;
    }

    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) return entity;
        }
        return null;
    }

    /** getOtherEntities(except, box, predicate) */
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().method_994(box) && predicate.test(entity)) found.add(entity);
        }
        return found;
    }

    /** raycast: the nearest solid block on the segment, else a miss at its end. */
    public class_3965 method_17742(class_3959 context) {
        double nearest = 2;
        for (class_238 block : solidBlocks) {
            double t = block.clip(context.start(), context.end());
            if (t >= 0 && t < nearest) nearest = t;
        }
        if (nearest > 1) return new class_3965(class_239.class_240.field_1333, context.end());
        class_243 delta = context.end().method_1020(context.start());
        return new class_3965(class_239.class_240.field_1332, context.start().method_1019(delta.method_1021(nearest)));
    }

    /** addParticle: recorded; on a client, built by the particle manager's factory for its type. */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 created = method_8608() ? class_310.method_1551().field_1713.create(effect, (class_638) this, x, y, z, vx, vy, vz) : null;
        particles.add(new Particle(effect, new class_243(x, y, z), new class_243(vx, vy, vz), created));
    }

    /** playSound(except, pos, sound, category, volume, pitch) */
    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }
}
