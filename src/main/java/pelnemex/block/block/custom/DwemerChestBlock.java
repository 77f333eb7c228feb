/*
 * Defines a chest block on a shared base chest class, supplying this mod's block entity type and
 * constructor and tying its multiplayer mode to a config flag.
 */
package pelnemex.block.block.custom;

import pelnemex.block.entity.ModBlockEntities;
import pelnemex.block.entity.custom.DwemerChestBlockEntity;
import pelnemex.config.ModMultiplayerChest;

import net.mebahelsapi.block.block.custom.base.BaseChestBlock;
import net.minecraft.class_4970;

public class DwemerChestBlock extends BaseChestBlock {
    public DwemerChestBlock(class_4970.class_2251 settings) {
        // The lambda defers reading the block entity type field until the base class invokes it.
        super(settings, () -> ModBlockEntities.DWEMER_CHEST_ENTITY, DwemerChestBlockEntity::new);
    }

    @Override
    protected boolean isMultiplayerEnabled() {
        // The flag is read on every call rather than stored, so its current value applies.
        return ModMultiplayerChest.turnOnMultiplayerDraugrChest;
    }
}
