/*
 * Keeps at most one looping block sound per dimension and block position on the client.
 * startLoopingBlockSound first checks that the client is in the named dimension and skips a loop
 * that is still playing. It then resolves the sound id in the sound-event registry and hands a new
 * LoopingBlockSoundInstance to the sound manager. stopLoopingBlockSound removes the entry and
 * stops that instance. ACTIVE is the shared state, so a loop can only be stopped with the same
 * world key and position it was started with.
 */
package pelnemex.sound;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1102;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7923;

@Environment(EnvType.CLIENT)
public final class DwemerBlockSoundClient {

    private DwemerBlockSoundClient() {}

    @Environment(EnvType.CLIENT)
    private record Key(class_5321<class_1937> worldKey, class_2338 pos) {
        /**
         * The position is made immutable before the record stores it. A mutable position that the
         * caller moves afterwards then cannot change the hash of a key already held in ACTIVE.
         */
        private Key {
            pos = pos.method_10062();
        }
    }

    private static final Map<Key, LoopingBlockSoundInstance> ACTIVE = new HashMap<>();

    public static void startLoopingBlockSound(class_5321<class_1937> worldKey, class_2338 pos, class_2960 soundId, float volume, float pitch) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1687 == null || client.method_1483() == null) return;

        // Sounds for another dimension are dropped rather than queued, so nothing starts for them
        // later when the player changes dimension.
        if (!Objects.equals(client.field_1687.method_27983(), worldKey)) return;

        Key key = new Key(worldKey, pos);
        LoopingBlockSoundInstance existing = ACTIVE.get(key);
        if (existing != null) {
            // A live loop already exists for this block, so the call does nothing; an entry that
            // was stopped, or that the sound manager no longer plays, is replaced instead.
            if (!existing.isStopped() && client.method_1483().method_4877(existing)) return;
            ACTIVE.remove(key);
        }

        class_3414 soundEvent = class_7923.field_41172.method_10223(soundId);
        // An id missing from the registry ends the call with nothing stored or played.
        if (soundEvent == null) return;

        LoopingBlockSoundInstance sound = new LoopingBlockSoundInstance(soundEvent, pos, volume, pitch);
        ACTIVE.put(key, sound);
        client.method_1483().method_4873(sound);
    }

    public static void stopLoopingBlockSound(class_5321<class_1937> worldKey, class_2338 pos) {
        class_310 client = class_310.method_1551();
        if (client == null || client.method_1483() == null) return;

        Key key = new Key(worldKey, pos);
        // The entry is removed before stopping. A second stop for the same block then finds no
        // entry and does nothing.
        LoopingBlockSoundInstance sound = ACTIVE.remove(key);
        if (sound != null) {
            sound.stopLoop();
            client.method_1483().method_4870(sound);
        }
    }

    @Environment(EnvType.CLIENT)
    private static class LoopingBlockSoundInstance extends class_1102 {
        private boolean stopped = false;

        protected LoopingBlockSoundInstance(class_3414 soundEvent, class_2338 pos, float volume, float pitch) {
            super(soundEvent, class_3419.field_15245, class_1113.method_43221());
            this.field_5446 = true;
            this.field_5451 = 0;
            this.field_5442 = volume;
            this.field_5441 = pitch;
            // The +0.5 offsets put the source at the block's centre: a block at (10, 64, -3) plays
            // from (10.5, 64.5, -2.5).
            this.field_5439 = pos.method_10263() + 0.5;
            this.field_5450 = pos.method_10264() + 0.5;
            this.field_5449 = pos.method_10260() + 0.5;
            this.field_5440 = class_1113.class_1114.field_5476;
            this.field_18936 = false;
        }

        public void stopLoop() {
            // Only marks the instance. The sound itself ends through the sound manager's stop call
            // in stopLoopingBlockSound, and startLoopingBlockSound reads this flag to treat the
            // entry as dead.
            this.stopped = true;
        }

        public boolean isStopped() {
            return stopped;
        }
    }
}
