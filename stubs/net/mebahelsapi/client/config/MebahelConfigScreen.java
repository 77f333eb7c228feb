// Stand-in for the mebahelsapi library's MebahelConfigScreen: base config screen with Save and
// Cancel; Save encodes the edited config with the mod's registered codec and sends it to the
// integrated server, returning to the parent on success and showing the error otherwise.
package net.mebahelsapi.client.config;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.mebahelsapi.config.MebahelServerConfigRegistry;
import net.mebahelsapi.config.ValidationResult;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

public abstract class MebahelConfigScreen<T> extends class_437 {
    protected final String modId;
    protected final class_437 parent;
    private class_2561 errorMessage;

    protected MebahelConfigScreen(String modId, class_437 parent, class_2561 title) {
        super(title);
        this.modId = modId;
        this.parent = parent;
    }

    protected abstract void initConfigWidgets();

    protected abstract T getEditedConfig();

    @Override
    protected void method_25426() {
        initConfigWidgets();
        int y = this.field_22790 - 28;
        this.method_37063(class_4185.method_46430(class_2561.method_43471("config.mebahelsapi.save"), button -> save())
                .method_46434(this.field_22789 / 2 - 154, y, 150, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
                .method_46434(this.field_22789 / 2 + 4, y, 150, 20).method_46431());
    }

    private void save() {
        Codec<T> codec = MebahelConfigRegistry.codec(this.modId);
        if (codec == null) { this.errorMessage = class_2561.method_43470("No config codec registered for " + this.modId); return; }
        DataResult<JsonElement> encoded = codec.encodeStart(JsonOps.INSTANCE, getEditedConfig());
        if (encoded.isError()) { this.errorMessage = class_2561.method_43470(encoded.message()); return; }
        MinecraftServer server = class_310.method_1551().method_1576();
        if (server == null) { this.errorMessage = class_2561.method_43471("config.mebahelsapi.no_server"); return; }
        ValidationResult result = MebahelServerConfigRegistry.receive(this.modId, encoded.getOrThrow(), server);
        if (!result.valid()) { this.errorMessage = class_2561.method_43470(String.valueOf(result.message())); return; }
        this.errorMessage = null;
        method_25419();
    }

    /** Cancel and Escape: back to the parent, nothing sent. */
    @Override
    public void method_25419() {
        (this.field_22787 != null ? this.field_22787 : class_310.method_1551()).method_1507(this.parent);
    }

    /** The last Save error, or null when there is none. */
    public String getErrorMessage() { return this.errorMessage == null ? null : this.errorMessage.getString(); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        if (this.errorMessage != null) context.method_27534(this.field_22793, this.errorMessage, this.field_22789 / 2, this.field_22790 - 52, 0xFF5555);
    }
}
