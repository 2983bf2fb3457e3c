// Stand-in for Minecraft 1.21.1's VertexFormat (intermediary class_293) and its DrawMode.
package net.minecraft;

public class class_293 {
    /** DrawMode */
    public enum class_5596 {
        /** TRIANGLE_STRIP */
        field_27380
    }
}
