// Stand-in for Minecraft 1.21.1's BuiltBuffer (intermediary class_9801): the finished vertices of
// one draw (camera-relative positions after the pose matrix, colours as ARGB).
package net.minecraft;

import java.util.List;

import org.joml.Vector3f;

public record class_9801(class_293.class_5596 mode, class_293 format, List<Vertex> vertices) {
    public record Vertex(Vector3f position, int argb) {
    }
}
