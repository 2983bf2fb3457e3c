// Stand-in for Minecraft 1.21.1's Text (intermediary class_2561): a string with a style and siblings.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    /** empty */
    static class_5250 method_43473() {
        return new class_5250("");
    }

    /** getStyle */
    class_2583 method_10866();

    /** getSiblings */
    List<class_2561> method_10855();

    /** The plain text of this and every sibling. */
    String getString();
}
