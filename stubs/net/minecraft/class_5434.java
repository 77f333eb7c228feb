// Stand-in for Minecraft's JigsawStructure: a start pool, a start height, a max distance from
// center whose codec range is built with Codec.intRange, vanilla validation of that distance, and
// a start position picked plainly from the context.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Optional;

public class class_5434 extends class_3195 {
    public static final Codec<Integer> MAX_DISTANCE_CODEC = maxDistanceCodec(false);
    public static final Codec<Integer> LEGACY_MAX_DISTANCE_CODEC = maxDistanceCodec(true);

    private final class_6880<class_3785> field_37795;
    private final int startHeight;
    private final int field_38268;

    public class_5434(class_6880<class_3785> startPool, int startHeight, int maxDistanceFromCenter) {
        this.field_37795 = startPool;
        this.startHeight = startHeight;
        this.field_38268 = maxDistanceFromCenter;
    }

    private static Codec<Integer> maxDistanceCodec(boolean legacy) {
        return legacy ? Codec.intRange(1, 116) : Codec.intRange(1, 128);
    }

    public static DataResult<class_5434> method_42708(class_5434 structure) {
        // Terrain adaptation adds nothing here; Minecraft adds a margin for it before comparing to
        // 128.
        return structure.field_38268 > 128
                ? DataResult.error(() -> "Structure size including terrain adaptation must not exceed 128")
                : DataResult.success(structure);
    }

    @Override
    public Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) {
        class_2338 chunk = context.chunkStart();
        return Optional.of(new class_3195.class_7150(new class_2338(chunk.method_10263(), startHeight, chunk.method_10260())));
    }
}
