/*
 * Ties the pipe gear block to its block entity: each placement gets a new
 * DwemerMetalPipeGearBlockEntity, and a ticker is handed out only when the world's field_9236 is
 * set, in which case it runs that entity's clientTick.
 */
package pelnemex.block.block.custom;

import com.mojang.serialization.MapCodec;

import pelnemex.block.entity.ModBlockEntities;
import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

/**
 * The pipe gear: its block entity animates the gear and, on the client only, runs its looping
 * sound from clientTick.
 */
public class DwemerMetalPipeGearBlock extends class_2237 {
    /**
     * The codec is made from the constructor alone, so the block carries nothing beyond its
     * settings.
     */
    public static final MapCodec<DwemerMetalPipeGearBlock> CODEC = class_4970.method_54094(DwemerMetalPipeGearBlock::new);

    public DwemerMetalPipeGearBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DwemerMetalPipeGearBlockEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Where field_9236 is unset this returns null, so no ticker exists there; method_31618 is
        // given both the requested type and ModBlockEntities.DWARVEN_METAL_PIPE_GEAR together with
        // clientTick.
        return world.field_9236 ? method_31618(type, ModBlockEntities.DWARVEN_METAL_PIPE_GEAR, DwemerMetalPipeGearBlockEntity::clientTick) : null;
    }
}
