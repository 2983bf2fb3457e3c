// Stand-in for Minecraft 1.21.1's Entity (intermediary class_1297): id, UUID, position, size, look
// angles, velocity, command tags, custom name, flags and removal.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;
    private int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    protected class_1937 level;
    private double x, y, z;
    protected float width = 0.6F, height = 1.8F, eyeHeight = 1.62F;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private final Set<String> tags = new HashSet<>();
    private class_2561 customName;
    private boolean customNameVisible, invisible, noGravity, invulnerable, silent, removed;
    /**
     * Seeded with the entity id, so it gives the same numbers on every run, unlike Minecraft's
     * entity random, which is unseeded.
     */
    private final class_5819 random = new class_5819(id);
    /** age in ticks */
    public int field_6012;

    public class_1297(class_1937 level) {
        this.level = level;
    }

    public UUID method_5667() { return uuid; }
    public void method_5826(UUID uuid) { this.uuid = uuid; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_17681() { return width; }
    public float method_17682() { return height; }
    public class_1937 method_37908() { return level; }
    public class_5819 method_59922() { return random; }
    public boolean method_5805() { return !removed; }
    public boolean method_31481() { return removed; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public Set<String> method_5752() { return tags; }
    /**
     * There is no cap on the tag count here, while Minecraft refuses a new tag and returns false
     * once an entity holds 1024.
     */
    public boolean method_5780(String tag) { return tags.add(tag); }
    public void method_5665(class_2561 name) { customName = name; }
    public class_2561 method_5797() { return customName; }
    public void method_5880(boolean visible) { customNameVisible = visible; }
    public boolean method_5807() { return customNameVisible; }
    public void method_5648(boolean value) { invisible = value; }
    public boolean method_5767() { return invisible; }
    public void method_5875(boolean value) { noGravity = value; }
    public boolean method_5740() { return noGravity; }
    public void method_5684(boolean value) { invulnerable = value; }
    public boolean method_5655() { return invulnerable; }
    public void method_5803(boolean value) { silent = value; }
    public boolean method_5701() { return silent; }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        this.eyeHeight = height * 0.85F;
    }

    /** getPos */
    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    /** getEyePos */
    public class_243 method_33571() {
        return new class_243(x, y + eyeHeight, z);
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return new class_238(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /** getRotationVec: the unit look vector from yaw and pitch. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, so the current pitch and yaw are used, whereas Minecraft
        // interpolates them from the previous tick.
        double p = Math.toRadians(pitch), w = Math.toRadians(-yaw);
        return new class_243(Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** getBlockPos */
    public class_2338 method_24515() {
        return class_2338.of(method_19538());
    }

    /** getChunkPos */
    public class_1923 method_31476() {
        return new class_1923((int) Math.floor(x) >> 4, (int) Math.floor(z) >> 4);
    }

    /** discard: removed from its level, which tells the loaders the entity left. */
    public void method_31472() {
        if (removed) return;
        removed = true;
        if (level != null) level.removeEntity(this);
    }

    public void setLevel(class_1937 level) {
        this.level = level;
    }
}
