/*
 * Builds a client-side editing screen over the public static fields of five config classes, one
 * tabbed section per class. Each field becomes an Entry holding its current value as a string.
 * initConfigWidgets lays out the tab buttons and a scrolled window of rows: a toggle button for
 * boolean fields and a text input for the rest. Edits write into Entry.value and refresh a shared
 * validity status. getEditedConfig gathers every entry into a snapshot. Tab clicks and scrolling
 * change selectedSection or firstVisibleEntry, which initConfigWidgets reads, and then call
 * method_41843.
 */
package pelnemex;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import pelnemex.config.DwemerConfigSnapshot;
import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.config.ModMultiplayerChest;
import pelnemex.config.ModSummonedEntityStatsConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.mebahelsapi.client.config.MebahelConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class DwemerConfigScreen extends MebahelConfigScreen<DwemerConfigSnapshot> {
    /**
     * Vertical pitch of one entry row, used both to place rows and to count how many fit, so the
     * two always agree.
     */
    private static final int ROW_HEIGHT = 24;

    /**
     * Insertion order sets both the tab order and the key order of the edited snapshot.
     */
    private final List<Section> sections = new ArrayList<>();
    /**
     * Rebuilt on every initConfigWidgets run and drawn by method_25394, because labels are painted
     * by hand rather than added as widgets.
     */
    private final List<VisibleLabel> visibleLabels = new ArrayList<>();
    private int selectedSection;
    private int firstVisibleEntry;
    /**
     * Set in initConfigWidgets and read by visibleEntryCount, so the row count depends on the
     * latest layout.
     */
    private int contentStartY;
    /**
     * An empty status means nothing is drawn at the bottom of the screen.
     */
    private class_2561 status = class_2561.method_43473();

    /**
     * The order of the addSection calls is the tab order, and each key also picks the section
     * title's translation key.
     */
    public DwemerConfigScreen(class_437 parent) {
        super(PelneMex.MOD_ID, parent, class_2561.method_43471("config.pelnemex.title"));
        addSection("health", ModEntityHealthConfig.class);
        addSection("armor", ModEntityArmorConfig.class);
        addSection("damage", ModEntityDamageConfig.class);
        addSection("summons", ModSummonedEntityStatsConfig.class);
        addSection("multiplayer_chest", ModMultiplayerChest.class);
    }

    /**
     * Only fields that are both public and static become entries. Each value is read once, here,
     * through String.valueOf, so later edits never touch the field itself. The key takes the form
     * "ModEntityHealthConfig.fieldName".
     */
    private void addSection(String key, Class<?> configClass) {
        Section section = new Section(key);
        for (Field field : configClass.getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers()) || !Modifier.isStatic(field.getModifiers())) continue;
            try {
                section.entries.add(new Entry(localizedName(field.getName()), configClass.getSimpleName()+"."+field.getName(), field, String.valueOf(field.get(null))));
            } catch (IllegalAccessException exception) {
                // Turns a failed reflective read into an unchecked exception, so building the
                // screen fails instead of showing a partial section.
                throw new IllegalStateException("Cannot read config field " + field, exception);
            }
        }
        sections.add(section);
    }

    @Override
    protected void initConfigWidgets() {
        this.visibleLabels.clear();
        // Worked example: at width 800 this gives 5 columns and 1 row, tabWidth min(150,
        // 768/5=153)=150, tabStartX (800-750)/2=25 and contentStartY 58. At width 400 it gives 2
        // columns and 3 rows, tabWidth 150, tabStartX 50 and contentStartY 102.
        int tabColumns = this.field_22789 >= 600 ? 5 : 2;
        int tabRows = (this.sections.size() + tabColumns - 1) / tabColumns;
        int tabWidth = Math.min(150, (this.field_22789 - 32) / tabColumns);
        int tabStartX = (this.field_22789 - tabWidth * tabColumns) / 2;
        this.contentStartY = 36 + tabRows * 22;

        for (int i = 0; i < this.sections.size(); i++) {
            // Copied into an effectively final local so the lambda captures this tab's index
            // rather than the loop variable.
            int index = i;
            class_4185 button = class_4185.method_46430(this.sections.get(i).title(), ignored -> this.selectSection(index))
                    .method_46434(tabStartX + i % tabColumns * tabWidth, 28 + i / tabColumns * 22, tabWidth - 2, 20).method_46431();
            // field_22763 is false only for the tab of the section being shown.
            button.field_22763 = i != this.selectedSection;
            this.method_37063(button);
        }

        Section section = sections.get(this.selectedSection);
        // Clamps the row window so it never runs past the last entry.
        int end = Math.min(section.entries.size(), this.firstVisibleEntry + visibleEntryCount());
        int contentWidth = Math.min(680, this.field_22789 - 32);
        int labelX = (this.field_22789 - contentWidth) / 2;
        // At width 800: contentWidth 680, labelX 60, fieldWidth min(140, max(90, 226))=140, fieldX
        // 600 and labelWidth 528.
        int fieldWidth = Math.min(140, Math.max(90, contentWidth / 3));
        int fieldX = labelX + contentWidth - fieldWidth;
        int labelWidth = fieldX - labelX - 12;
        for (int i = this.firstVisibleEntry; i < end; i++) {
            Entry entry = section.entries.get(i);
            int y = this.contentStartY + (i - this.firstVisibleEntry) * ROW_HEIGHT;
            // Keeps the label trimmed to labelWidth next to the full text, so method_25394 can
            // show the full text on hover.
            this.visibleLabels.add(new VisibleLabel(this.field_22793.method_27523(entry.label, labelWidth), entry.label, labelX, y + 6, labelWidth));
            if (entry.isBoolean()) {
                this.method_37063(class_4185.method_46430(entry.booleanText(), ignored -> {
                    // Flips the stored string. method_41843 follows because the button's text was
                    // fixed from booleanText when the button was made.
                    entry.value = Boolean.toString(!Boolean.parseBoolean(entry.value));
                    this.method_41843();
                }).method_46434(fieldX, y, fieldWidth, 20).method_46431());
            } else {
                class_342 input = new class_342(this.field_22793, fieldX, y, fieldWidth, 20, class_2561.method_43470(entry.label));
                input.method_1880(32);
                input.method_1852(entry.value);
                // Each keystroke stores the raw text, re-checks every entry in every section, then
                // colours this input light grey if valid or red if not.
                input.method_1863(value -> {
                    entry.value = value;
                    updateValidity();
                    input.method_1868(entry.isValid() ? 0xE0E0E0 : 0xFF5555);
                });
                // Sets the colour for values kept across a rebuild, before any typing happens.
                input.method_1868(entry.isValid() ? 0xE0E0E0 : 0xFF5555);
                this.method_37063(input);
            }
        }
        // selectSection clears the status, so this restores the warning if an invalid entry
        // remains in any section.
        updateValidity();
    }

    private void selectSection(int index) {
        this.selectedSection = index;
        this.firstVisibleEntry = 0;
        this.status = class_2561.method_43473();
        this.method_41843();
    }

    /**
     * Rows that fit between the content top and a 38 px bottom margin, never fewer than 1. For
     * example, height 240 with contentStartY 58 gives (240-58-38)/24 = 6.
     */
    private int visibleEntryCount() { return Math.max(1, (this.field_22790 - this.contentStartY - 38) / ROW_HEIGHT); }

    private void updateValidity() {
        // Checks all entries in all sections, not only the visible ones.
        boolean valid = sections.stream().flatMap(section -> section.entries.stream()).allMatch(Entry::isValid);
        this.status = valid ? class_2561.method_43473() : class_2561.method_43471("config.pelnemex.invalid");
    }

    @Override
    protected DwemerConfigSnapshot getEditedConfig() {
        // The LinkedHashMap keeps section-then-field order. Values go in as raw strings, whether
        // or not they pass isValid.
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        this.sections.forEach(section -> section.entries.forEach(entry -> values.put(entry.key, entry.value)));
        return new DwemerConfigSnapshot(values);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        Section section = this.sections.get(this.selectedSection);
        // Example: 10 entries with 6 visible give max 4. Each scroll event moves one row, with a
        // positive amount moving up, and the result is clamped to [0, max]. If the window cannot
        // move, the event passes to super.
        int max = Math.max(0, section.entries.size() - visibleEntryCount());
        int next = Math.max(0, Math.min(max, this.firstVisibleEntry - (int)Math.signum(verticalAmount)));
        if (next != this.firstVisibleEntry) {
            this.firstVisibleEntry = next;
            this.method_41843();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        for (VisibleLabel label : this.visibleLabels) {
            context.method_25303(this.field_22793, label.text, label.x, label.y, 0xFFFFFF);
            // A tooltip appears only for a trimmed label, when the mouse lies within the label's
            // width and between 2 px above its y and 11 px below it.
            if (!label.text.equals(label.fullText) && mouseX >= label.x && mouseX < label.x + label.width && mouseY >= label.y - 2 && mouseY < label.y + 11) {
                context.method_51438(this.field_22793, class_2561.method_43470(label.fullText), mouseX, mouseY);
            }
        }
        // Centred 40 px above the bottom edge, and only while the status text is non-empty.
        if (!this.status.getString().isEmpty()) context.method_27534(this.field_22793, this.status, this.field_22789 / 2, this.field_22790 - 40, 0xFF5555);
    }

    private static String localizedName(String name) {
        // Example: "dwemerSphereEntityHealth" becomes "Dwemer sphere entity health", which is
        // passed as the fallback for the key "config.pelnemex.field.dwemerSphereEntityHealth".
        String words = name.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ').toLowerCase(Locale.ROOT);
        String fallback = Character.toUpperCase(words.charAt(0)) + words.substring(1);
        return class_2561.method_48321("config.pelnemex.field."+name, fallback).getString();
    }

    @Environment(EnvType.CLIENT)
    private static final class Section {
        private final String key;
        private final List<Entry> entries = new ArrayList<>();
        private Section(String key) { this.key = key; }
        private class_2561 title() { return class_2561.method_43471("config.pelnemex.section."+this.key); }
    }

    @Environment(EnvType.CLIENT)
    private static final class Entry {
        private final String label;
        private final String key;
        private final Field field;
        private String value;
        private Entry(String label, String key, Field field, String value) {
            this.label = label; this.key = key; this.field = field; this.value = value;
        }
        /**
         * Treats both primitive and boxed boolean fields as toggles.
         */
        private boolean isBoolean() { return this.field.getType() == boolean.class || this.field.getType() == Boolean.class; }
        /**
         * Any value other than a case-insensitive "true" shows the off label.
         */
        private class_2561 booleanText() { return class_2561.method_43471(Boolean.parseBoolean(this.value) ? "options.on" : "options.off"); }
        /**
         * Boolean fields accept only "true" or "false" in any case, and int fields must pass
         * Integer.parseInt. Every other field type must parse as a finite float, so "NaN" and
         * "Infinity" fail, and "1e3" passes for a float field but fails for an int field.
         */
        private boolean isValid() {
            try {
                if (isBoolean()) return "true".equalsIgnoreCase(this.value) || "false".equalsIgnoreCase(this.value);
                if (this.field.getType() == int.class) { Integer.parseInt(this.value); return true; }
                return Float.isFinite(Float.parseFloat(this.value));
            } catch (NumberFormatException exception) { return false; }
        }
    }

    @Environment(EnvType.CLIENT)
    private record VisibleLabel(String text, String fullText, int x, int y, int width) {}
}
