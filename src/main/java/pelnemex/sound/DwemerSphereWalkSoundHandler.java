/*
 * Starts and ends sphere walk loops on the client once per tick, after init has registered the
 * end-of-tick callback. ACTIVE maps entity ids to their playing loop. Spheres within 128 blocks of
 * the player that move horizontally and are not transforming get one loop each; the others have
 * theirs stopped and removed. Loops that report themselves done are pruned both before and after
 * the scan.
 */
package pelnemex.sound;

import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import pelnemex.entity.custom.DwemerSphereEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_243;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class DwemerSphereWalkSoundHandler {
    private DwemerSphereWalkSoundHandler() {}

    private static final Int2ObjectOpenHashMap<DwemerSphereWalkLoopSoundInstance> ACTIVE = new Int2ObjectOpenHashMap<>();

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(DwemerSphereWalkSoundHandler::onClientTick);
    }

    private static void onClientTick(class_310 client) {
        if (client.field_1687 == null || client.field_1724 == null) {
            // With no world or player, the map is emptied without stopping any of its sounds.
            ACTIVE.clear();
            return;
        }

        // Posprzątaj martwe / usunięte
        ACTIVE.int2ObjectEntrySet().removeIf(e -> e.getValue() == null || e.getValue().method_4793());

        // Szukaj sfer w okolicy gracza
        for (DwemerSphereEntity e : client.field_1687.method_8390(
                DwemerSphereEntity.class,
                client.field_1724.method_5829().method_1014(128.0),
                ent -> true
        )) {
            int id = e.method_5628();

            // Uses the same 0.0004 threshold as the loop's own tick, so the handler and the
            // instance agree on when walking has stopped.
            boolean movingNow = isMovingHorizontally(e) && !e.isTransforming();

            if (movingNow) {
                // Loops are keyed by entity id, so a sphere never gets a second loop while its
                // first is still in the map.
                if (!ACTIVE.containsKey(id)) {
                    DwemerSphereWalkLoopSoundInstance snd =
                            new DwemerSphereWalkLoopSoundInstance(e, ModSounds.DWARVEN_SPHERE_WALK);

                    ACTIVE.put(id, snd);
                    client.method_1483().method_4873(snd);
                }
            } else {
                DwemerSphereWalkLoopSoundInstance old = ACTIVE.remove(id);
                if (old != null) old.requestStop();
            }
        }

        // Usuń z mapy pętle, które już się zakończyły
        ACTIVE.int2ObjectEntrySet().removeIf(e -> {
            DwemerSphereWalkLoopSoundInstance s = e.getValue();
            return s == null || s.method_4793();
        });
    }

    private static boolean isMovingHorizontally(DwemerSphereEntity e) {
        class_243 v = e.method_18798();
        return (v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) > 0.0004;
    }
}
