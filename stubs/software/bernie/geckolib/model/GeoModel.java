// Stand-in for GeckoLib's GeoModel: names a model's resources, bakes its bones from the geo file on the class
// path and runs the animatable's controllers, then the model's custom animations.
package software.bernie.geckolib.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoAnimatable> {
    private static final Map<class_2960, BakedGeoModel> BAKED = new ConcurrentHashMap<>();
    private BakedGeoModel currentModel;

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** Hook run after the controllers on each animation pass. */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {}

    /** A bone of the model last baked. */
    public Optional<GeoBone> getBone(String name) {
        return currentModel == null ? Optional.empty() : currentModel.getBone(name);
    }

    public BakedGeoModel getBakedModel(class_2960 location) {
        // Bakes lazily from the class path on first request and caches by location in one static
        // map shared by every model, unlike GeckoLib, which looks up models loaded at resource
        // reload.
        currentModel = BAKED.computeIfAbsent(location, GeoModel::bake);
        return currentModel;
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> state) {
        getBakedModel(getModelResource(animatable));
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        double tick = animatable.getTick(animatable) + state.getPartialTick();
        for (AnimationController<T> controller : manager.getAnimationControllers().values())
            controller.process(state, tick);
        setCustomAnimations(animatable, instanceId, state);
    }

    /** Reads minecraft:geometry[0].bones from assets/<namespace>/<path>, nesting bones under their parent. */
    private static BakedGeoModel bake(class_2960 location) {
        String path = "assets/" + location.method_12836() + "/" + location.method_12832();
        InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new IllegalStateException("Missing geo model file: " + path);
        JsonElement root;
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read geo model file: " + path, e);
        }
        Map<String, GeoBone> bones = new LinkedHashMap<>();
        Map<String, String> parents = new LinkedHashMap<>();
        JsonArray geometry = root.isJsonObject() && root.getAsJsonObject().has("minecraft:geometry")
                ? root.getAsJsonObject().getAsJsonArray("minecraft:geometry") : new JsonArray();
        if (!geometry.isEmpty() && geometry.get(0).getAsJsonObject().has("bones")) {
            for (JsonElement element : geometry.get(0).getAsJsonObject().getAsJsonArray("bones")) {
                // Only bone names and parent links are kept; cubes, pivots and rotations in the
                // file are ignored, so each bone starts unrotated, unlike GeckoLib's baked bones.
                JsonObject bone = element.getAsJsonObject();
                String name = bone.get("name").getAsString();
                bones.put(name, new GeoBone(name));
                if (bone.has("parent")) parents.put(name, bone.get("parent").getAsString());
            }
        }
        List<GeoBone> topLevel = new ArrayList<>();
        for (GeoBone bone : bones.values()) {
            GeoBone parent = bones.get(parents.get(bone.getName()));
            if (parent != null) parent.getChildBones().add(bone);
            else topLevel.add(bone);
        }
        return new BakedGeoModel(List.copyOf(topLevel));
    }
}
