/*
 * Drives the config screen end to end against one game and one config directory that both tests
 * share, set up once in start. Each test opens the registry screen on a tab, edits it with
 * ConfigScreenTest's helpers and presses Save or Cancel. Valid edits must reach the static fields,
 * the JSON files and a sphere already in the world. Bad values keep the screen open with a message
 * and change nothing.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pelnemex.config.ConfigScreenTest.button;
import static pelnemex.config.ConfigScreenTest.fields;
import static pelnemex.config.ConfigScreenTest.type;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelnemex.PelneMex;
import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSphereEntity;

import net.mebahelsapi.client.config.MebahelConfigRegistry;
import net.mebahelsapi.client.config.MebahelConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

class ConfigSaveTest {
    static Path dir;
    static TestGame game;
    /**
     * JUnit makes a new instance for each test by default, so each test gets its own parent, and
     * assertSame on client.field_1755 tells whether this test's screen gave way to it.
     */
    final class_310 client = class_310.method_1551();
    final class_437 parent = new class_437(class_2561.method_43470("Mods")) {};

    /**
     * button throws when no button carries the tab label, so a renamed tab fails here instead of
     * editing the wrong page.
     */
    MebahelConfigScreen<?> open(String tab) {
        MebahelConfigScreen<?> screen = MebahelConfigRegistry.open(PelneMex.MOD_ID, parent);
        button(screen, tab).method_25306();
        return screen;
    }

    @BeforeAll
    static void start() throws Exception {
        dir = ConfigDir.fresh("config-save");
        game = TestGame.start();
        class_310.method_1551().startIntegratedServer(game.server);
    }

    @Test
    void saveAppliesValidEditsToFieldsFilesAndLoadedCreatures() throws Exception {
        // Spawned before saving, so the last checks cover a creature that is already loaded and
        // not only new ones.
        DwemerSphereEntity sphere = ModEntities.DWARVEN_SPHERE.method_5883(game.world);
        game.world.method_8649(sphere);

        MebahelConfigScreen<?> screen = open("Health");
        // Field 0 of the Health tab is the sphere's health, 45 by default. This edit must survive
        // the switch to another tab, because one Save covers both tabs.
        type(fields(screen).get(0), "90");
        button(screen, "Multiplayer Chest").method_25306();
        // The toggle starts OFF, and one method_25306 call makes it read ON, which the checks
        // below see as true.
        button(screen, "OFF").method_25306();
        button(screen, "Save").method_25306();

        assertSame(parent, client.field_1755);
        assertNull(screen.getErrorMessage());
        assertEquals(90, ModEntityHealthConfig.dwemerSphereEntityHealth);
        assertTrue(ModMultiplayerChest.turnOnMultiplayerDraugrChest);
        assertEquals(90, ConfigDir.read(dir, "entity_health_config.json").get("dwemerSphereEntityHealth").getAsInt());
        assertTrue(ConfigDir.read(dir, "multiplayer_chest_config.json").get("turnOnMultiplayerDraugrChest").getAsBoolean());
        assertEquals(90f, sphere.method_6063());
        assertEquals(90f, sphere.method_6032());
    }

    @Test
    void invalidEditsAreRefusedAndCancelChangesNothing() throws Exception {
        // Read before the screen opens, so the final comparison is against the file as it stands
        // now, whichever test ran first.
        String damageFile = Files.readString(dir.resolve("entity_damage_config.json"));

        MebahelConfigScreen<?> screen = open("Damage");
        // 150 is over the melee damage cap, so Save refuses it and names the field as class.field.
        type(fields(screen).get(0), "150");
        button(screen, "Save").method_25306();
        assertEquals("Invalid value for ModEntityDamageConfig.dwemerSphereEntityMeleeDamage.", screen.getErrorMessage());
        // Text that does not parse gives the general number message instead of a message about one
        // field.
        type(fields(screen).get(0), "abc");
        button(screen, "Save").method_25306();
        assertEquals("One or more configuration values are not valid numbers.", screen.getErrorMessage());
        assertSame(screen, client.field_1755);
        assertTrue(ConfigScreenTest.render(screen, 0, 0).stream().anyMatch(d -> d.text().equals(screen.getErrorMessage())));

        button(screen, "Cancel").method_25306();
        assertSame(parent, client.field_1755);
        assertEquals(8.0f, ModEntityDamageConfig.dwemerSphereEntityMeleeDamage);
        assertEquals(damageFile, Files.readString(dir.resolve("entity_damage_config.json")));
    }
}
