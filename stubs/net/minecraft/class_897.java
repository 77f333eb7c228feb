// Stand-in for Minecraft's EntityRenderer.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_5617.class_5618 context;
    protected float field_4673;
    protected class_897(class_5617.class_5618 context) { this.context = context; }
    /**
     * Draws nothing; Minecraft's renderer draws the name label.
     */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {}
}
