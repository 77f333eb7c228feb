// Stand-in for Minecraft's BakedModel: a baked model knows the model file it came from.
package net.minecraft;

public interface class_1087 {
    class_2960 id();
}
