/*
 * Checks that three mod blocks are each placed by using their own block item on a floor position,
 * one column per block at x 2, 3 and 4. It then checks what the placed blocks carry: the spider
 * block gets a DwemerSpiderBlockEntity, the metal block gets none, and the pipe's shape has box
 * bounds of 0.25 and 0.75.
 */
package pelnemex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.custom.DwemerSpiderBlockEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3965;
import net.minecraft.class_7923;

class DwemerBlocksTest {
    @Test
    void spiderPipeAndMetalBlocksArePlacedFromTheirBlockItems() {
        TestGame game = TestGame.start();
        class_1657 player = game.player(0, 64, 0);
        // The order fixes the columns: index i sits at x i+2, so the spider block lands at x 2,
        // the pipe at 3 and the metal block at 4, and the checks after the loop rely on that.
        String[] names = {"dwarven_spider_block", "dwemer_metal_pipe", "dwemer_metal_block"};
        for (int i = 0; i < names.length; i++) {
            class_2248 block = class_7923.field_41175.method_10223(class_2960.method_60655("pelnemex", names[i]));
            // The cast assumes each name's item is a block item, and the next assertion ties it to
            // the block of the same name.
            class_1747 item = (class_1747) class_7923.field_41178.method_10223(class_2960.method_60655("pelnemex", names[i]));
            assertEquals(block, item.method_7711());
            class_2338 floor = new class_2338(i + 2, 63, 0);
            // The stack goes into the player's hand before use, because the use context below is
            // built from that same hand.
            player.method_6122(class_1268.field_5808, new class_1799(item));
            item.method_7884(new class_1838(player, class_1268.field_5808, new class_3965(class_243.method_24953(floor), class_2350.field_11036, floor, false)));
            // The floor coordinate is y 63 and the block is expected one above it at y 64, where
            // the later lookups read; the name is the failure message.
            assertEquals(block, game.world.method_8320(floor.method_10084()).method_26204(), names[i]);
        }
        assertInstanceOf(DwemerSpiderBlockEntity.class, game.world.method_8321(new class_2338(2, 64, 0)));
        assertNull(game.world.method_8321(new class_2338(4, 64, 0)));
        // This is the pipe at x 3, where the loop placed it; bounds of 0.25 and 0.75 give a box
        // half a block wide, centred in the block.
        class_238 pipe = ModBlocks.DWEMER_METAL_PIPE.method_9564().method_26218(game.world, new class_2338(3, 64, 0)).box();
        assertEquals(0.25, pipe.field_1323);
        assertEquals(0.75, pipe.field_1320);
    }
}
