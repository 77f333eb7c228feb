// Stand-in for GeckoLib's GeoBlockRenderer: on a render call it runs the model's animations for the block
// entity (instance id from its position, never moving). Nothing is drawn.
package software.bernie.geckolib.renderer;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_827;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoBlockRenderer<T extends class_2586 & GeoAnimatable> implements class_827<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    @Override
    public GeoModel<T> getGeoModel() { return model; }

    @Override
    public void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        matrices.method_22903();
        class_2338 pos = entity.method_11016();
        // Packed like Minecraft's BlockPos.asLong: 26 bits x, 26 bits z, 12 bits y.
        long id = ((long) pos.method_10263() & 0x3FFFFFFL) << 38 | ((long) pos.method_10260() & 0x3FFFFFFL) << 12
                | ((long) pos.method_10264() & 0xFFFL);
        model.handleAnimations(entity, id, new AnimationState<>(entity, 0, 0, tickDelta, false));
        matrices.method_22909();
    }
}
