/*
 * Swaps in a dedicated inventory model for four custom weapons when an item is drawn in the
 * field_4317 transform. The handler rewrites the model argument at the head of method_23179 and
 * reaches the model manager through ItemRendererAccessor. It falls back to the incoming model when
 * the stack is none of the four items, or when that item's inventory model resolves to the
 * manager's missing model.
 */
package pelnemex.mixin.client;

import pelnemex.item.ModItems;
import pelnemex.mixin.client.accessor.ItemRendererAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1092;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public abstract class ItemRendererMixin {
    /**
     * The inventory model ids live under item/weapon/dwemer with an inv_ prefix. Each must match a
     * model the manager has loaded; otherwise the lookup below returns the missing model and the
     * normal model is kept.
     */
    @Unique
    private static final class_2960 DWEMER_WARHAMMER_INV_MODEL_ID =
            class_2960.method_60655("pelnemex", "item/weapon/dwemer/inv_dwemer_warhammer");
    @Unique
    private static final class_2960 DWEMER_WAR_AXE_INV_MODEL_ID =
            class_2960.method_60655("pelnemex", "item/weapon/dwemer/inv_dwemer_war_axe");
    @Unique
    private static final class_2960 DWARVEN_SPIDER_SUMMONING_STAFF_INV_MODEL_ID =
            class_2960.method_60655("pelnemex", "item/weapon/dwemer/inv_dwarven_spider_summoning_staff");
    @Unique
    private static final class_2960 DWARVEN_SPHERE_SUMMONING_STAFF_INV_MODEL_ID =
            class_2960.method_60655("pelnemex", "item/weapon/dwemer/inv_dwarven_sphere_summoning_staff");

    /**
     * Override the item model for our custom weapons when they are
     * rendered in the {@link class_811#field_4317 GUI} transform, using a
     * dedicated inventory model if one is loaded (i.e. it is not the
     * missing model).
     */
    @ModifyVariable(
            method = "method_23179",
            at = @At("HEAD"),
            argsOnly = true
    )
    private class_1087 pelnemex$useInventoryModel(
            class_1087 original,
            class_1799 stack,
            class_811 renderMode,
            boolean leftHanded,
            class_4587 matrices,
            class_4597 vertexConsumers,
            int light,
            int overlay
    ) {
        // Every other transform returns the caller's model untouched, so only inventory icons
        // change.
        if (renderMode != class_811.field_4317) {
            return original; // only override for inventory / GUI rendering
        }

        // The double cast through Object is needed because the compiler sees this mixin class as
        // unrelated to the accessor interface. Once the mixin is applied to class_918, the
        // instance really implements ItemRendererAccessor.
        class_1092 manager = ((ItemRendererAccessor) (Object) this)
                .pelnemex$getModels()
                .method_3303();

        // Each block compares the looked-up model by reference against method_4744 of the same
        // manager. When they are the same object, that item has no loaded inventory model, and
        // control falls through to the remaining checks and finally to the original model.
        if (stack.method_31574(ModItems.DWEMER_WARHAMMER)) {
            class_1087 custom = manager.getModel(DWEMER_WARHAMMER_INV_MODEL_ID);
            if (custom != manager.method_4744()) {
                return custom;
            }
        }

        if (stack.method_31574(ModItems.DWEMER_WAR_AXE)) {
            class_1087 custom = manager.getModel(DWEMER_WAR_AXE_INV_MODEL_ID);
            if (custom != manager.method_4744()) {
                return custom;
            }
        }

        if (stack.method_31574(ModItems.DWARVEN_SPIDER_SUMMONING_STAFF)) {
            class_1087 custom = manager.getModel(DWARVEN_SPIDER_SUMMONING_STAFF_INV_MODEL_ID);
            if (custom != manager.method_4744()) {
                return custom;
            }
        }

        if (stack.method_31574(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF)) {
            class_1087 custom = manager.getModel(DWARVEN_SPHERE_SUMMONING_STAFF_INV_MODEL_ID);
            if (custom != manager.method_4744()) {
                return custom;
            }
        }

        // Reached for stacks that match none of the four items, and for matching items whose
        // inventory model is the missing model.
        return original;
    }
}
