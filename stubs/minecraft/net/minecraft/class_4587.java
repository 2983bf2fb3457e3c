// Stand-in for Minecraft 1.21.1's MatrixStack (intermediary class_4587), on JOML matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new Matrix4f()));
    }

    /** push */
    public void method_22903() {
        stack.push(new class_4665(new Matrix4f(stack.peek().matrix)));
    }

    /** pop */
    public void method_22909() {
        stack.pop();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        stack.peek().matrix.translate((float) x, (float) y, (float) z);
    }

    /** peek */
    public class_4665 method_23760() {
        return stack.peek();
    }

    /** MatrixStack.Entry */
    public static final class class_4665 {
        /**
         * Holds only the position matrix, while the game's entry also carries a normal matrix.
         */
        private final Matrix4f matrix;

        class_4665(Matrix4f matrix) {
            this.matrix = matrix;
        }

        /** getPositionMatrix */
        public Matrix4f method_23761() {
            return matrix;
        }
    }
}
