// Stand-in for Minecraft 1.21.1's Particle (intermediary class_703): position, velocity, age,
// lifetime, colour and alpha; tick() ages it and moves it by its velocity.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 field_3851;
    protected double x, y, z, velocityX, velocityY, velocityZ;
    /** random */
    protected final class_5819 field_3840 = new class_5819(7);
    /** velocityMultiplier */
    protected float field_28786 = 0.98F;
    /** gravityStrength */
    protected float field_3844;
    /** collidesWithWorld */
    protected boolean field_3862 = true;
    /** maxAge */
    protected int field_3847;
    /** age */
    protected int field_3866;
    /** dead */
    protected boolean field_3843;
    protected float red = 1, green = 1, blue = 1, alpha = 1;

    protected class_703(class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        this.field_3851 = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.velocityX = vx;
        this.velocityY = vy;
        this.velocityZ = vz;
        // A fixed lifetime, while the game draws maxAge at random and jitters the given velocity.
        this.field_3847 = 20;
    }

    /** tick */
    public void method_3070() {
        if (field_3866++ >= field_3847) {
            field_3843 = true;
            return;
        }
        velocityY -= 0.04 * field_3844;
        // No block collision, unlike the game when field_3862 is set, and no ground friction.
        x += velocityX;
        y += velocityY;
        z += velocityZ;
        velocityX *= field_28786;
        velocityY *= field_28786;
        velocityZ *= field_28786;
    }

    /** setBoundingBoxSpacing */
    protected void method_3080(float width, float height) {
    }

    /** setColor */
    public void method_3084(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /** setAlpha */
    protected void method_3083(float alpha) {
        this.alpha = alpha;
    }

    public float alpha() {
        return alpha;
    }

    public boolean dead() {
        return field_3843;
    }

    /** getType */
    public abstract class_3999 method_18122();

    /** getBrightness */
    protected int method_3068(float tint) {
        return 0;
    }
}
