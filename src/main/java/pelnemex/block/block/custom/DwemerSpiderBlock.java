/*
 * Makes the spider block: each placement creates a new DwemerSpiderBlockEntity. Unlike the gear
 * block, it overrides no ticker method.
 */
package pelnemex.block.block.custom;

import com.mojang.serialization.MapCodec;

import pelnemex.block.entity.custom.DwemerSpiderBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * The dormant spider block; its look comes from the GeckoLib model of its block entity.
 */
public class DwemerSpiderBlock extends class_2237 {
    /**
     * Built from the constructor alone, so the settings are all the codec carries.
     */
    public static final MapCodec<DwemerSpiderBlock> CODEC = class_4970.method_54094(DwemerSpiderBlock::new);

    public DwemerSpiderBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new DwemerSpiderBlockEntity(pos, state);
    }
}
