// Stand-in for Minecraft's BakedModelManager: bakes each added model whose model file exists;
// other ids give the missing model.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1092 {
    private final class_1087 missing = () -> class_2960.method_60655("minecraft", "builtin/missing");
    private final Map<class_2960, class_1087> models = new HashMap<>();

    public class_1087 method_4744() { return missing; }
    public class_1087 getModel(class_2960 id) { return models.getOrDefault(id, missing); }

    /** Bakes the given model ids: assets/<namespace>/models/<path>.json must be on the class path. */
    public void bake(Iterable<class_2960> ids) {
        for (class_2960 id : ids) {
            String file = "assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json";
            if (class_1092.class.getClassLoader().getResource(file) != null) models.put(id, () -> id);
        }
    }
}
