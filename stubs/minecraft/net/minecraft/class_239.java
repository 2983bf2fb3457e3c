// Stand-in for Minecraft 1.21.1's HitResult (intermediary class_239).
package net.minecraft;

public abstract class class_239 {
    private final class_240 type;
    private final class_243 pos;

    protected class_239(class_240 type, class_243 pos) {
        this.type = type;
        this.pos = pos;
    }

    /** getType */
    public class_240 method_17783() {
        return type;
    }

    /** getPos */
    public class_243 method_17784() {
        return pos;
    }

    /** HitResult.Type */
    public enum class_240 {
        /** MISS */
        field_1333,
        /** BLOCK */
        field_1332,
        /** ENTITY */
        field_1331
    }
}
