// Stand-in for Minecraft 1.21.1's DrawContext (intermediary class_332): records what is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Drawn(String kind, int x1, int y1, int x2, int y2, int color, String text) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn("fill", x1, y1, x2, y2, color, null));
    }

    /** fillGradient */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        // Records only colorStart and ignores colorEnd, where the game paints a gradient between
        // both.
        drawn.add(new Drawn("gradient", x1, y1, x2, y2, colorStart, null));
    }

    /** drawBorder */
    public void method_49601(int x, int y, int width, int height, int color) {
        drawn.add(new Drawn("border", x, y, x + width, y + height, color, null));
    }

    /** drawTextWithShadow */
    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        drawn.add(new Drawn("text", x, y, x + font.method_1727(text.getString()), y + 9, color, text.getString()));
        return x + font.method_1727(text.getString());
    }

    /** enableScissor */
    public void method_44379(int x1, int y1, int x2, int y2) {
        drawn.add(new Drawn("scissor", x1, y1, x2, y2, 0, null));
    }

    /** disableScissor */
    public void method_44380() {
        drawn.add(new Drawn("endScissor", 0, 0, 0, 0, 0, null));
    }
}
