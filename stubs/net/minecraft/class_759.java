// Stand-in for Minecraft's HeldItemRenderer: positions the first-person item plainly, draws nothing.
package net.minecraft;

public class class_759 {
    public void method_3228(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress, class_1799 item, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light) {
        if (item.method_7960()) return;
        matrices.method_22903();
        matrices.method_46416(hand == class_1268.field_5808 ? 0.56F : -0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
        matrices.method_22909();
    }
}
