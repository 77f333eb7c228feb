/*
 * Exposes class_918's field_4732 as a class_763, from which ItemRendererMixin obtains the
 * class_1092 model manager.
 */
package pelnemex.mixin.client.accessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_763;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(class_918.class)
public interface ItemRendererAccessor {
    @Accessor("field_4732")
    class_763 pelnemex$getModels();
}
