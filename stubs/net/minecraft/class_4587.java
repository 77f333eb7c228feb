// Stand-in for Minecraft's MatrixStack: a stack of 4x4 transforms that keeps what was applied.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<double[]> stack = new ArrayDeque<>();

    /**
     * Doubles here; Minecraft's stack keeps float matrices plus a normal matrix.
     */
    public class_4587() { stack.push(new double[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1}); }

    /** The current transform, column-major (translation at 12, 13, 14). */
    public double[] matrix() { return stack.peek().clone(); }

    public void method_22903() { stack.push(stack.peek().clone()); }
    public void method_22909() { stack.pop(); }
    public void method_46416(float x, float y, float z) { multiply(new double[]{1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, x, y, z, 1}); }
    public void method_22905(float x, float y, float z) { multiply(new double[]{x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1}); }

    /** Rotates by the given degrees about the unit axis (x, y, z). */
    public void rotate(float x, float y, float z, float degrees) {
        double a = Math.toRadians(degrees), c = Math.cos(a), s = Math.sin(a), t = 1 - c;
        multiply(new double[]{
                t * x * x + c, t * x * y + s * z, t * x * z - s * y, 0,
                t * x * y - s * z, t * y * y + c, t * y * z + s * x, 0,
                t * x * z + s * y, t * y * z - s * x, t * z * z + c, 0,
                0, 0, 0, 1});
    }

    private void multiply(double[] m) {
        double[] a = stack.pop(), r = new double[16];
        for (int col = 0; col < 4; col++)
            for (int row = 0; row < 4; row++) {
                double v = 0;
                for (int k = 0; k < 4; k++) v += a[k * 4 + row] * m[col * 4 + k];
                r[col * 4 + row] = v;
            }
        stack.push(r);
    }
}
