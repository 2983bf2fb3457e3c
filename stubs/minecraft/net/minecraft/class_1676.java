// Stand-in for Minecraft 1.21.1's ProjectileEntity (intermediary class_1676): an entity with an owner.
package net.minecraft;

public class class_1676 extends class_1297 {
    private class_1297 owner;

    public class_1676(class_1937 level) {
        super(level);
        setSize(0.25F, 0.25F);
    }

    /** getOwner */
    public class_1297 method_24921() {
        return owner;
    }

    /** setOwner */
    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }
}
