// Stand-in for Minecraft 1.21.1's SpriteBillboardParticle (intermediary class_4003), folding in
// BillboardParticle's scale.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /** scale */
    protected float field_17867 = 0.1F;
    protected class_4002 sprites;

    protected class_4003(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        super(world, x, y, z, vx, vy, vz);
    }

    /** setSpriteForAge */
    public void method_18142(class_4002 sprites) {
        this.sprites = sprites;
    }
}
