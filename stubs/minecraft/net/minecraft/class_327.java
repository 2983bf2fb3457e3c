// Stand-in for Minecraft 1.21.1's TextRenderer (intermediary class_327): every glyph is 6 px wide.
package net.minecraft;

public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        return text.length() * 6;
    }

    /** trimToWidth */
    public String method_27523(String text, int width) {
        return text.length() * 6 <= width ? text : text.substring(0, Math.max(0, width / 6));
    }
}
