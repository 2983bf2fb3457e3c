// Stand-in for Minecraft 1.21.1's TextFieldWidget (intermediary class_342): text with a length
// limit, a change listener and its text colour.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    public int editableColor = 0xE0E0E0;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setMaxLength */
    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** setText: cut to the length limit; the listener hears of it. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    /** getText */
    public String method_1882() {
        return text;
    }

    /** setChangedListener */
    public void method_1863(Consumer<String> listener) {
        this.changedListener = listener;
    }

    /** setSuggestion: the stand-in draws no suggestion. */
    public void method_1887(String suggestion) {
    }

    /** setEditableColor */
    public void method_1868(int color) {
        editableColor = color;
    }

    /** setUneditableColor: the stand-in's boxes are always editable. */
    public void method_1860(int color) {
    }
}
