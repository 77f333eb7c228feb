// Stand-in for Minecraft's VertexConsumerProvider: hands out vertex consumers by render layer.
package net.minecraft;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);
    class_4597 NONE = layer -> new class_4588() {};
}
