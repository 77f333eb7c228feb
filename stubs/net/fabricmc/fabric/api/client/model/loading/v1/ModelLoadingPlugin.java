// Stand-in for Fabric API's ModelLoadingPlugin: plugins add extra model ids when models load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    void onInitializeModelLoader(Context pluginContext);

    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) { PLUGINS.add(plugin); }

    /** Runs every plugin and returns the model ids they added. */
    static List<class_2960> addedModels() {
        List<class_2960> ids = new ArrayList<>();
        for (ModelLoadingPlugin plugin : PLUGINS) plugin.onInitializeModelLoader(models -> ids.addAll(Arrays.asList(models)));
        return ids;
    }

    @FunctionalInterface
    interface Context { void addModels(class_2960... ids); }
}
