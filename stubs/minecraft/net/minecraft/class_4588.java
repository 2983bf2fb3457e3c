// Stand-in for Minecraft 1.21.1's VertexConsumer (intermediary class_4588).
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** vertex(matrix, x, y, z): the position transformed by the matrix starts a new vertex. */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    /** color(red, green, blue, alpha) of the current vertex */
    class_4588 method_1336(int red, int green, int blue, int alpha);
}
