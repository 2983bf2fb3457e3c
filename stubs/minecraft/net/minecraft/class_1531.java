// Stand-in for Minecraft 1.21.1's ArmorStandEntity (intermediary class_1531).
package net.minecraft;

public class class_1531 extends class_1297 {
    public class_1531(class_1937 level, double x, double y, double z) {
        super(level);
        setSize(0.5F, 1.975F);
        method_5814(x, y, z);
    }
}
