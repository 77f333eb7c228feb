package pelnemex.util;

import java.lang.reflect.Method;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

/**
 * Server-safe bridge. No client classes are referenced at compile time here,
 * so the server never tries to load client-only Minecraft classes.
 * On the dedicated server, the environment type is not CLIENT and no calls are made
 * that would touch client classes. On the client, we use Class.forName +
 * reflection to call the client-only implementation.
 */
public final class ClientSoundBridge {
	/**
	 * Loaded by name only, so this class compiles and loads on a dedicated server without the
	 * client-only sound class.
	 */
	private static final String IMPL = "pelnemex.sound.DwemerBlockSoundClient";

	private ClientSoundBridge() {}

	public static void startLoopingBlockSound(class_5321<class_1937> worldKey, class_2338 pos, class_2960 soundId, float volume, float pitch) {
		// Compares the enum name as a string; any environment other than CLIENT returns before
		// reflection runs.
		if (!FabricLoader.getInstance().getEnvironmentType().name().equals("CLIENT")) {
			return; // server: do nothing
		}
		try {
			// Lookup and invoke repeat on every call, since nothing is cached.
			Class<?> clazz = Class.forName(IMPL);
			Method m = clazz.getMethod("startLoopingBlockSound",
				class_5321.class, class_2338.class, class_2960.class, float.class, float.class);
			// Null receiver works only because the target method is static; the argument types
			// must match exactly or getMethod throws.
			m.invoke(null, worldKey, pos, soundId, volume, pitch);
		} catch (Throwable ignored) {
            System.out.println("startLoopingBlockSound failing");
		}
	}

	public static void stopLoopingBlockSound(class_5321<class_1937> worldKey, class_2338 pos) {
		if (!FabricLoader.getInstance().getEnvironmentType().name().equals("CLIENT")) {
			return; // server: do nothing
		}
		try {
			Class<?> clazz = Class.forName(IMPL);
			Method m = clazz.getMethod("stopLoopingBlockSound",
				class_5321.class, class_2338.class);
			m.invoke(null, worldKey, pos);
		} catch (Throwable ignored) {}
	}
}
