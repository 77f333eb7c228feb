// Stand-in for the mebahelsapi library's BaseChestBlockEntity: a 27-slot chest with one shared
// inventory and one per player (by UUID), open/close sounds, and NBT save/load of both.
package net.mebahelsapi.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

public class BaseChestBlockEntity extends class_2586 {
    public static final int SIZE = 27;

    private final ChestInventory shared = new ChestInventory();
    private final Map<UUID, ChestInventory> perPlayer = new LinkedHashMap<>();

    public BaseChestBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    /** The shared inventory, or with perPlayer the player's own (made on first use). */
    public class_1263 inventoryFor(class_1657 player, boolean perPlayer) {
        return perPlayer ? this.perPlayer.computeIfAbsent(player.method_5667(), id -> new ChestInventory()) : shared;
    }

    protected class_3414 openSound() { return null; }
    protected class_3414 closeSound() { return null; }

    private void playSound(class_3414 sound) {
        if (sound == null || field_11863 == null) return;
        field_11863.method_43128(null, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.5, field_11867.method_10260() + 0.5, sound, class_3419.field_15245, 0.5F, 1.0F);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        super.method_11007(nbt);
        nbt.method_10566("Items", writeItems(shared));
        class_2487 players = new class_2487();
        perPlayer.forEach((id, inventory) -> players.method_10566(id.toString(), writeItems(inventory)));
        nbt.method_10566("PlayerItems", players);
    }

    @Override
    protected void method_11014(class_2487 nbt) {
        super.method_11014(nbt);
        readItems(nbt.method_10562("Items"), shared);
        perPlayer.clear();
        class_2487 players = nbt.method_10562("PlayerItems");
        for (String key : players.method_10541()) {
            ChestInventory inventory = new ChestInventory();
            readItems(players.method_10562(key), inventory);
            perPlayer.put(UUID.fromString(key), inventory);
        }
    }

    private static class_2487 writeItems(class_1263 inventory) {
        class_2487 items = new class_2487();
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_7960()) continue;
            class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
            if (id == null) continue; // an unregistered item cannot be named in NBT
            class_2487 entry = new class_2487();
            entry.method_10582("id", id.toString());
            entry.method_10569("Count", stack.method_7947());
            entry.method_10569("Slot", slot);
            items.method_10566(Integer.toString(slot), entry);
        }
        return items;
    }

    private static void readItems(class_2487 items, class_1263 inventory) {
        for (int slot = 0; slot < inventory.method_5439(); slot++) inventory.method_5447(slot, class_1799.field_8037);
        for (String key : items.method_10541()) {
            class_2487 entry = items.method_10562(key);
            int slot = entry.method_10550("Slot");
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(entry.method_10558("id")));
            if (item != null && slot >= 0 && slot < inventory.method_5439()) inventory.method_5447(slot, new class_1799(item, entry.method_10550("Count")));
        }
    }

    /** A chest inventory that plays the chest's sounds when a player opens or closes it. */
    private final class ChestInventory extends class_1277 {
        ChestInventory() { super(SIZE); }
        @Override public void method_5435(class_1657 player) { playSound(openSound()); }
        @Override public void method_5432(class_1657 player) { playSound(closeSound()); }
    }
}
