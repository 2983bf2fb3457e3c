// Stand-in for Minecraft 1.21.1's ClientWorld (intermediary class_638).
package net.minecraft;

public class class_638 extends class_1937 {
    public class_638(class_5321<class_1937> key) {
        super(key);
    }

    @Override
    public boolean method_8608() {
        return true;
    }

    /** playSound(x, y, z, sound, category, volume, pitch, useDistance): played locally, recorded. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch, boolean useDistance) {
        sounds.add(sound);
    }
}
