/*
 * Exercises the Dwemer chest through a shared fixture: one game, a chest position at (0, 64, 0)
 * and two players, alice and bob. The helpers place the chest from alice's hand, open it by using
 * the block with a hit on its top face, store three of an item in slot 0 or read slot 0 and close
 * again. They also round-trip the block entity's data through a freshly set block. The tests check
 * the open and close sounds, that the contents survive the round trip, and that the multiplayer
 * flag switches between per-player and shared contents.
 */
package pelnemex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.custom.DwemerChestBlockEntity;
import pelnemex.config.ModMultiplayerChest;
import pelnemex.item.ModItems;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_3965;

class DwemerChestTest {
    private final TestGame game = TestGame.start();
    private final class_2338 pos = new class_2338(0, 64, 0);
    private final class_3965 hit = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos, false);
    private final class_1657 alice = game.player(1, 64, 1), bob = game.player(-1, 64, -1);

    private void place() {
        alice.method_6122(class_1268.field_5808, new class_1799(ModBlocks.DWEMER_CHEST));
        // The hit names the block below pos as the clicked block with the upward face, so the
        // chest ends up at pos itself.
        class_3965 floor = new class_3965(class_243.method_24953(pos), class_2350.field_11036, pos.method_10074(), false);
        alice.method_6047().method_7981(new class_1838(alice, class_1268.field_5808, floor));
    }

    private class_1263 open(class_1657 player) {
        game.world.method_8320(pos).method_55780(game.world, player, hit);
        // Returns the inventory of the menu that this use just opened for the player, and the
        // caller must close it again.
        return player.field_7512.inventory();
    }

    private void store(class_1657 player, class_1792 item) {
        open(player).method_5447(0, new class_1799(item, 3));
        // Closing right after storing matters, because the first test expects exactly one open and
        // one close sound from this pair of calls.
        player.method_7346();
    }

    private class_1792 seen(class_1657 player) {
        class_1792 item = open(player).method_5438(0).method_7909();
        player.method_7346();
        return item;
    }

    /** Saves the chest, places the block anew and loads the saved data into its new block entity. */
    private void reload() {
        class_2487 nbt = game.world.method_8321(pos).method_38244();
        // Setting the default state anew gives a new block entity, so what the next line loads
        // comes only from the saved tag.
        game.world.method_8501(pos, ModBlocks.DWEMER_CHEST.method_9564());
        game.world.method_8321(pos).method_58690(nbt);
    }

    @Test
    void placedItOpensWithTheModsSoundsAndKeepsItsContentsThroughSaveAndLoad() {
        place();
        assertInstanceOf(DwemerChestBlockEntity.class, game.world.method_8321(pos));
        store(alice, ModItems.DWEMER_METAL_INGOT);
        // The list holds exactly these two sounds in this order, so placing the chest records no
        // sound of its own.
        assertEquals(List.of(ModSounds.DWARVEN_CHEST_OPEN, ModSounds.DWARVEN_CHEST_CLOSE),
                game.world.playedSounds().stream().map(class_1937.PlayedSound::sound).toList());
        reload();
        class_1799 stack = open(alice).method_5438(0);
        assertTrue(stack.method_31574(ModItems.DWEMER_METAL_INGOT));
        assertEquals(3, stack.method_7947());
    }

    @Test
    void withMultiplayerOnEachPlayerHasOwnContentsAndOffAllShareOne() {
        place();
        // The flag is a static field set after placing, so it governs the store, reload and reads
        // that follow until it is turned off below.
        ModMultiplayerChest.turnOnMultiplayerDraugrChest = true;
        store(alice, ModItems.DWEMER_METAL_INGOT);
        reload();
        assertEquals(ModItems.DWEMER_METAL_INGOT, seen(alice));
        // Bob sees an empty slot 0 because, with the flag on, the ingots alice stored stay hers
        // alone, even after the reload.
        assertTrue(open(bob).method_5438(0).method_7960());
        bob.method_7346();

        // With the flag off, what bob stores in slot 0 is what alice then sees, in place of her
        // own ingot.
        ModMultiplayerChest.turnOnMultiplayerDraugrChest = false;
        store(bob, ModItems.DWEMER_METAL_GEAR);
        assertEquals(ModItems.DWEMER_METAL_GEAR, seen(alice));
    }
}
