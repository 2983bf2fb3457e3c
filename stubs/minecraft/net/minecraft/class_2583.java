// Stand-in for Minecraft 1.21.1's Style (intermediary class_2583): colour and formatting flags.
package net.minecraft;

public record class_2583(class_5251 color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, false, false, false, false, false);

    /** withColor(rgb) */
    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    /** withColor(TextColor) */
    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic, underlined, strikethrough, obfuscated);
    }

    /** withBold */
    public class_2583 method_10982(Boolean value) {
        // A null argument throws here when it is unboxed, whereas Minecraft's Style accepts null
        // to leave the flag unset.
        return new class_2583(color, value, italic, underlined, strikethrough, obfuscated);
    }

    /** withItalic */
    public class_2583 method_10978(Boolean value) {
        return new class_2583(color, bold, value, underlined, strikethrough, obfuscated);
    }

    /** withUnderline */
    public class_2583 method_30938(Boolean value) {
        return new class_2583(color, bold, italic, value, strikethrough, obfuscated);
    }

    /** withStrikethrough */
    public class_2583 method_36140(Boolean value) {
        return new class_2583(color, bold, italic, underlined, value, obfuscated);
    }

    /** withObfuscated */
    public class_2583 method_36141(Boolean value) {
        return new class_2583(color, bold, italic, underlined, strikethrough, value);
    }
}
