// Stand-in for Minecraft 1.21.1's ClickableWidget (intermediary class_339): bounds, message and the
// active flag; rendering is recorded by the draw context.
package net.minecraft;

public abstract class class_339 {
    /** active */
    public boolean field_22763 = true;
    protected int x, y, width, height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** getMessage */
    public class_2561 method_25369() {
        return message;
    }

    /** setMessage */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF404040 : 0xFF202020);
    }
}
