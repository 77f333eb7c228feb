/*
 * A looping walk sound that follows one DwemerSphereEntity. Each tick it ends itself if the entity
 * is removed or dead, then copies the entity's position. It ends itself again if horizontal speed
 * has dropped to the threshold or the entity is transforming. Otherwise it sets volume and pitch
 * from horizontal speed.
 */
package pelnemex.sound;

import pelnemex.entity.custom.DwemerSphereEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1101;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3419;

@Environment(EnvType.CLIENT)
public class DwemerSphereWalkLoopSoundInstance extends class_1101 {
    private final DwemerSphereEntity entity;

    public DwemerSphereWalkLoopSoundInstance(DwemerSphereEntity entity, class_3414 sound) {
        super(sound, class_3419.field_15251, entity.method_59922());
        this.entity = entity;

        this.field_5446 = true; // zapętlanie
        this.field_5451 = 0;    // bez opóźnienia

        // głośność i wysokość – tu regulujesz
        this.field_5442 = 0.14f;
        this.field_5441 = 1.0f;

        this.field_5439 = (float) entity.method_23317();
        this.field_5450 = (float) entity.method_23318();
        this.field_5449 = (float) entity.method_23321();
    }

    @Override
    public void method_16896() {
        // Stop kiedy entity znika lub ginie
        if (entity.method_31481() || !entity.method_5805()) {
            this.method_24876();
            return;
        }

        this.field_5439 = (float) entity.method_23317();
        this.field_5450 = (float) entity.method_23318();
        this.field_5449 = (float) entity.method_23321();

        if (!isMovingHorizontally(entity) || entity.isTransforming()) {
            this.method_24876();
            return;
        }

        // lekka zależność od prędkości, z górnym limitem
        double sp = entity.method_18798().method_37267();
        // A horizontal speed of 0.1 gives volume 0.19 and pitch 1.01. Volume reaches its 0.22 cap
        // from about 0.134, and pitch reaches its 1.15 cap from about 0.334. From the first tick
        // on, these values replace the 0.14 set in the constructor.
        float targetVol = (float) Math.min(0.22, 0.10 + sp * 0.90);
        float targetPitch = (float) Math.min(1.15, 0.95 + sp * 0.60);

        this.field_5442 = targetVol;
        this.field_5441 = targetPitch;
    }

    public void requestStop() {
        this.method_24876();
    }

    private static boolean isMovingHorizontally(DwemerSphereEntity e) {
        class_243 v = e.method_18798();
        // Compares squared horizontal velocity with 0.0004, which equals a speed of 0.02 per tick
        // without taking a square root. Vertical motion such as falling does not count.
        return (v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350) > 0.0004;
    }
}
