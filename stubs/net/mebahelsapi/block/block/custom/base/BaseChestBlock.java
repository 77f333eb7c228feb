// Stand-in for the mebahelsapi library's BaseChestBlock: a block with a BaseChestBlockEntity that,
// on use, opens the shared inventory or (multiplayer mode) the player's own.
package net.mebahelsapi.block.block.custom.base;

import java.util.function.Supplier;

import com.mojang.serialization.MapCodec;

import net.mebahelsapi.block.entity.BaseChestBlockEntity;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

public class BaseChestBlock extends class_2237 {
    private final Supplier<class_2591<?>> typeSupplier;
    private final class_2591.class_5559<? extends class_2586> factory;

    public BaseChestBlock(class_4970.class_2251 settings, Supplier<class_2591<?>> typeSupplier, class_2591.class_5559<? extends class_2586> factory) {
        super(settings);
        this.typeSupplier = typeSupplier;
        this.factory = factory;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() { return method_54094(settings -> new BaseChestBlock(settings, typeSupplier, factory)); }

    /** True: each player gets an inventory of their own; false: all share one. */
    protected boolean isMultiplayerEnabled() { return false; }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return factory.create(pos, state); }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.field_9236) return class_1269.field_5812;
        if (world.method_8321(pos) instanceof BaseChestBlockEntity chest) player.method_17355(chest.inventoryFor(player, isMultiplayerEnabled()));
        return class_1269.field_21466;
    }
}
