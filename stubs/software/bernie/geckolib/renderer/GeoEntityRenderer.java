// Stand-in for GeckoLib's GeoEntityRenderer: on a render call it bakes the model, runs the preRender hook,
// builds the animation state (movement, head angles), runs the model's animations and the render layers.
// Nothing is drawn; the pose after preRender is kept for inspection.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> implements GeoRenderer<T> {
    /** Minecraft's "no overlay" packed value. */
    private static final int NO_OVERLAY = 655360;

    protected final GeoModel<T> model;
    private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    private double[] lastPoseMatrix;

    public GeoEntityRenderer(class_5617.class_5618 context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() { return model; }

    public class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        return class_1921.method_23578(texture);
    }

    /** Horizontal speed above which the entity counts as moving. */
    public float getMotionAnimThreshold(T animatable) { return 0.015f; }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> layer) {
        renderLayers.add(layer);
        return this;
    }


    /** Hook to transform the pose before the model is animated; nothing by default. */
    public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource,
                          class_4588 buffer, boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, int color) {}

    /** The pose matrix as preRender left it on the last render call (column-major), or null. */
    public double[] lastPoseMatrix() { return lastPoseMatrix == null ? null : lastPoseMatrix.clone(); }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack,
                            class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(entity));
        class_1921 renderType = getRenderType(entity, getTextureLocation(entity), bufferSource, partialTick);
        class_4588 buffer = renderType == null || bufferSource == null ? null : bufferSource.getBuffer(renderType);
        preRender(poseStack, entity, baked, bufferSource, buffer, false, partialTick, packedLight, NO_OVERLAY, -1);
        lastPoseMatrix = poseStack.matrix();

        class_243 velocity = entity.method_18798();
        boolean moving = Math.sqrt(velocity.field_1352 * velocity.field_1352 + velocity.field_1350 * velocity.field_1350)
                > getMotionAnimThreshold(entity);
        AnimationState<T> state = new AnimationState<>(entity, 0, 0, partialTick, moving);
        float netHeadYaw = entity instanceof class_1309 living ? living.method_5791() - living.field_6283 : 0;
        // Sitting and child are always false here; GeckoLib sets them from the entity's riding and
        // baby state.
        state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw, entity.method_36455()));
        model.handleAnimations(entity, entity.method_5628(), state);

        for (GeoRenderLayer<T> layer : renderLayers)
            layer.render(poseStack, entity, baked, bufferSource, partialTick, packedLight);
        poseStack.method_22909();
    }
}
