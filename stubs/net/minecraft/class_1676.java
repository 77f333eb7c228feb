// Stand-in for Minecraft's ProjectileEntity: an owner, a launch, and hits on entities and blocks
// along each tick's movement.
package net.minecraft;

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private UUID ownerUuid;
    private class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }
    public class_1297 method_24921() {
        if (owner == null && ownerUuid != null && method_37908() instanceof class_3218 world) owner = world.method_14190(ownerUuid);
        return owner;
    }

    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 dir = new class_243(x, y, z).method_1029();
        // Each axis gets a nonnegative random offset, so the spread always leans positive, whereas
        // the game spreads symmetrically around the aim and also turns the projectile to face it.
        method_18799(dir.method_1031(field_5974.method_43058() * 0.0075 * divergence, field_5974.method_43058() * 0.0075 * divergence, field_5974.method_43058() * 0.0075 * divergence).method_1021(speed));
    }

    protected double method_7490() { return 0.0; }

    protected boolean method_26958(class_1297 entity) { return entity != method_24921() && entity.method_5805(); }

    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit) method_24920(blockHit);
    }
    protected void method_7454(class_3966 hit) {}
    protected void method_24920(class_3965 hit) {}

    /** Moves along the velocity; the first entity or solid block on the way is hit. */
    @Override
    public void method_5773() {
        class_243 from = method_19538();
        class_243 v = method_18798();
        class_239 hit = null;
        for (double t = 0.0; t <= 1.0 && hit == null; t += 0.1) {
            class_243 point = from.method_1019(v.method_1021(t));
            class_238 box = new class_238(point.field_1352 - 0.25, point.field_1351, point.field_1350 - 0.25, point.field_1352 + 0.25, point.field_1351 + 0.5, point.field_1350 + 0.25);
            for (class_1297 e : method_37908().method_8333(this, box, this::method_26958)) { hit = new class_3966(e); break; }
            class_2338 pos = class_2338.method_49638(point);
            if (hit == null && !method_37908().method_8320(pos).method_26220(method_37908(), pos).method_1110()) {
                hit = new class_3965(point, class_2350.field_11036, pos, false);
            }
        }
        super.method_5773();
        if (hit != null && !method_31481()) method_7488(hit);
        method_18799(method_18798().method_1031(0.0, -method_7490(), 0.0));
    }

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override protected void method_5652(class_2487 nbt) { if (ownerUuid != null) nbt.method_25927("Owner", ownerUuid); }
    @Override protected void method_5749(class_2487 nbt) { if (nbt.method_25928("Owner")) ownerUuid = nbt.method_25926("Owner"); }
}
