/*
 * Checks the looping sound of the pipe gear block on the client, and that the server starts none.
 * Each client test installs a new client world on the game's client, sets the gear block there,
 * runs client ticks and then reads the sound manager's list of playing sounds. Removing the block
 * must empty that list. The server test sets the gear in the game's server world and ticks the
 * game while the client world stays empty.
 */
package pelnemex.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_638;

class PipeGearSoundTest {
    private final TestGame game = TestGame.start();
    private final class_310 client = class_310.method_1551();
    private final class_2338 pos = new class_2338(2, 64, 3);

    @Test
    void onTheClientTheGearLoopsOneSoundAtItsPositionUntilRemoved() {
        class_638 world = new class_638(class_1937.field_25179);
        client.field_1687 = world;
        world.method_8501(pos, ModBlocks.DWEMER_METAL_PIPE_GEAR.method_9564());
        assertInstanceOf(DwemerMetalPipeGearBlockEntity.class, world.method_8321(pos));
        // There are two ticks, yet one sound is expected, so the gear must not start a second loop
        // on a later tick.
        client.tick();
        client.tick();
        List<class_1113> playing = client.method_1483().playing();
        assertEquals(1, playing.size());
        class_1102 sound = (class_1102) playing.get(0);
        assertEquals(ModSounds.DWARVEN_GEAR_MULTIPLE.method_14833(), sound.method_4775());
        assertTrue(sound.method_4786());
        // The sound sits at the block centre, each coordinate of (2, 64, 3) plus 0.5.
        assertEquals(List.of(2.5, 64.5, 3.5), List.of(sound.method_4784(), sound.method_4779(), sound.method_4778()));

        world.method_8650(pos, false);
        // The list fetched before removal is checked again, so this relies on it reflecting the
        // stop made by removing the block.
        assertTrue(playing.isEmpty());
    }

    @Test
    void aLoopTheSoundEngineStoppedStartsAgainWhenThePlayerComesBack() {
        client.field_1687 = new class_638(class_1937.field_25179);
        client.field_1687.method_8501(pos, ModBlocks.DWEMER_METAL_PIPE_GEAR.method_9564());
        client.tick();
        // Leaving the world stops every sound, with no stop request for the gear.
        client.method_1483().playing().clear();
        // A new world with the gear again: the gear must notice that its loop is no longer playing
        // and start exactly one new loop.
        client.field_1687 = new class_638(class_1937.field_25179);
        client.field_1687.method_8501(pos, ModBlocks.DWEMER_METAL_PIPE_GEAR.method_9564());
        client.tick();
        assertEquals(1, client.method_1483().playing().size());
        client.field_1687.method_8650(pos, false);
    }

    @Test
    void onTheServerTheGearStartsNoSound() {
        game.world.method_8501(pos, ModBlocks.DWEMER_METAL_PIPE_GEAR.method_9564());
        // The client world is fresh and holds no gear, so any playing sound would have to come
        // from the server-side block.
        client.field_1687 = new class_638(class_1937.field_25179);
        game.tick(2);
        assertTrue(client.method_1483().playing().isEmpty());
    }
}
