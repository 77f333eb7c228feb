// Stand-in for Minecraft's SoundManager: keeps what plays, ticks moving sounds and drops finished ones.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a sound by adding it to a list; each tick runs every tickable sound over a copy, then
 * drops the finished ones.
 */
public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();
    public void method_4873(class_1113 sound) { playing.add(sound); }
    public void method_4870(class_1113 sound) { playing.remove(sound); }
    public boolean method_4877(class_1113 sound) { return playing.contains(sound); }
    public List<class_1113> playing() { return playing; }
    public void tick() {
        for (class_1113 sound : new ArrayList<>(playing)) if (sound instanceof class_1117 tickable) tickable.method_16896();
        playing.removeIf(s -> s instanceof class_1117 t && t.method_4793());
    }
}
