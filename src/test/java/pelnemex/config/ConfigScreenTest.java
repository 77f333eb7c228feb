/*
 * Supplies the lookup, typing and rendering helpers that the config tests share, and checks the
 * screen's layout. The test covers the tab and action buttons in order, one tab per config class,
 * a summon list that scrolls to fit the window, red marking of unparsable text as it is typed, an
 * ON/OFF button for a boolean, and trimmed labels with a tooltip. Each helper walks method_25396
 * in child order and filters by type, so list positions follow the order the screen added its
 * widgets.
 */
package pelnemex.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import pelnemex.PelneMex;
import pelnemex.TestGame;

import net.mebahelsapi.client.config.MebahelConfigRegistry;
import net.mebahelsapi.client.config.MebahelConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

class ConfigScreenTest {
    static List<class_4185> buttons(class_437 screen) {
        return screen.method_25396().stream().filter(c -> c instanceof class_4185).map(c -> (class_4185) c).toList();
    }

    static class_4185 button(class_437 screen, String label) {
        // Returns the first button whose label text matches and throws NoSuchElementException when
        // none does, which several tests use as the assertion itself.
        return buttons(screen).stream().filter(b -> b.method_25369().getString().equals(label)).findFirst().orElseThrow();
    }

    static List<class_342> fields(class_437 screen) {
        return screen.method_25396().stream().filter(c -> c instanceof class_342).map(c -> (class_342) c).toList();
    }

    static List<String> values(class_437 screen) {
        return fields(screen).stream().map(class_342::method_1882).toList();
    }

    /**
     * Deletes with method_1878(-1) until method_1882 is empty, then feeds each character through
     * method_25400, so the field's own edit handling and validation run as they do for typed
     * input.
     */
    static void type(class_342 field, String text) {
        while (!field.method_1882().isEmpty()) field.method_1878(-1);
        for (char c : text.toCharArray()) field.method_25400(c, 0);
    }

    static List<class_332.Drawn> render(class_437 screen, int mouseX, int mouseY) {
        class_332 context = new class_332();
        screen.method_25394(context, mouseX, mouseY, 0);
        return context.drawn();
    }

    @Test
    void theScreenEditsEachConfigClassOnItsOwnTab() throws Exception {
        // A fresh directory gives the default values that the value lists below depend on.
        ConfigDir.fresh("config-screen");
        TestGame.start();
        MebahelConfigScreen<?> screen = MebahelConfigRegistry.open(PelneMex.MOD_ID, new class_437(class_2561.method_43470("Mods")) {});

        assertEquals(List.of("Health", "Armor", "Damage", "Summons", "Multiplayer Chest", "Save", "Cancel"),
                buttons(screen).stream().map(b -> b.method_25369().getString()).toList());
        // The Health tab is shown on opening, and these are its four defaults in field order.
        assertEquals(List.of("45", "112", "35", "35"), values(screen));

        // 400x300 shows six of the eight summon rows; the wheel scrolls to the last and stops there.
        button(screen, "Summons").method_25306();
        assertEquals(List.of("1200", "45.0", "5.0", "8.0", "2.0", "35.0"), values(screen));
        // Eight rows with six visible leave 8 - 6 = 2 hidden, so two steps of -1 return true and
        // the third returns false. The window then runs from row 3 (5.0) to row 8 (6.0).
        assertTrue(screen.method_25401(0, 0, 0, -1));
        assertTrue(screen.method_25401(0, 0, 0, -1));
        assertFalse(screen.method_25401(0, 0, 0, -1));
        assertEquals(List.of("5.0", "8.0", "2.0", "35.0", "4.0", "6.0"), values(screen));
        // Two steps of +1 return to the top, where 45.0 is the second value again.
        assertTrue(screen.method_25401(0, 0, 0, 1));
        assertTrue(screen.method_25401(0, 0, 0, 1));
        assertEquals("45.0", values(screen).get(1));
        screen.method_25423(class_310.method_1551(), 800, 600);
        assertEquals(8, fields(screen).size()); // 800x600 has room for every row
        // Back to 400x300, so the later steps see the six-row layout again.
        screen.method_25423(class_310.method_1551(), 400, 300);

        // Text that does not parse turns red and shows the invalid status until it is mended.
        class_342 lifetime = fields(screen).get(0);
        String invalid = "Some values are invalid and will not be saved.";
        type(lifetime, "12x");
        // The colour changes on the keystroke itself, with no Save. Removing the x leaves 12,
        // which parses.
        assertEquals(0xFF5555, lifetime.editableColor());
        assertTrue(render(screen, 0, 0).stream().anyMatch(d -> d.text().equals(invalid)));
        lifetime.method_1878(-1);
        assertEquals(0xE0E0E0, lifetime.editableColor());
        assertFalse(render(screen, 0, 0).stream().anyMatch(d -> d.text().equals(invalid)));

        // A boolean is an On/Off button.
        button(screen, "Multiplayer Chest").method_25306();
        assertTrue(fields(screen).isEmpty());
        button(screen, "OFF").method_25306();
        // Throws unless the button now reads ON.
        button(screen, "ON");

        // A label too long for its column is trimmed, with the full text as a tooltip under the mouse.
        button(screen, "Damage").method_25306();
        String full = "Dwemer centurion entity dual area damage";
        class_332.Drawn label = render(screen, 0, 0).stream()
                .filter(d -> d.kind().equals("text") && full.startsWith(d.text()) && d.text().length() > 30).findFirst().orElseThrow();
        assertTrue(label.text().length() < full.length());
        // The tooltip carries the untrimmed label and is drawn at the mouse position.
        assertTrue(render(screen, label.x() + 1, label.y() + 1).contains(new class_332.Drawn("tooltip", full, label.x() + 1, label.y() + 1, 0)));
    }
}
