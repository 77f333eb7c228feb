// Stand-in for Minecraft's Entity: position, velocity, rotation, age, world, UUID, data tracker and NBT.
// No physics: each tick moves an entity by its velocity.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds its data tracker in the constructor by calling the subclass's method_5693, so subclass
 * fields are still unset there. Saving and loading handle UUID, position and age, then pass to
 * method_5652 and method_5749.
 */
public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private static final class_5455 REGISTRIES = new class_5455() {};
    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    protected final class_2945 field_6011;
    protected final class_5819 field_5974 = new class_5819();
    public int field_6012;
    public boolean field_6007;
    public boolean field_6037;
    public float field_5982;
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private double walked;
    private class_1297.class_5529 removalReason;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        this.method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public class_1299<?> method_5864() { return type; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public class_5455 method_56673() { return REGISTRIES; }
    public class_2945 method_5841() { return field_6011; }
    public class_5819 method_59922() { return field_5974; }
    public class_8109 method_48923() { return world.method_48963(); }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public float method_5751() { return method_17682() * 0.85F; }
    public double method_23320() { return y + method_5751(); }
    public double method_23323(double heightScale) { return y + method_17682() * heightScale; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public float method_17681() { return type == null ? 0.6F : type.width(); }
    public float method_17682() { return type == null ? 1.8F : type.height(); }
    public class_238 method_5829() {
        double half = method_17681() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
    }

    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
    }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public float method_5791() { return 0.0F; }
    public void method_5847(float headYaw) {}
    public void method_5636(float bodyYaw) {}
    public float method_43078() { return yaw; }

    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }
    public void method_5762(double x, double y, double z) { method_18799(velocity.method_1031(x, y, z)); }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); }
    public float method_5739(class_1297 other) { return (float) Math.sqrt(method_5858(other)); }

    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored, so this uses the current pitch and yaw, unlike Minecraft, which
        // interpolates them.
        float p = pitch * 0.017453292F, w = -yaw * 0.017453292F;
        float c = (float) Math.cos(p);
        return new class_243(Math.sin(w) * c, -Math.sin(p), Math.cos(w) * c);
    }
    public class_243 method_5836(float tickDelta) { return new class_243(x, method_23320(), z); }

    /** Walks the look ray through the world's block states and reports the first block with collision. */
    public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
        // The ray is sampled every 0.05 blocks from the uninterpolated eye, against collision
        // shapes only, and includeFluids is ignored; in Minecraft the start is interpolated by
        // tickDelta, the ray is exact, and fluids can be hit.
        class_243 start = method_5836(tickDelta);
        class_243 dir = method_5828(tickDelta);
        class_2338 previous = class_2338.method_49638(start);
        for (double d = 0.0; d <= maxDistance; d += 0.05) {
            class_243 point = start.method_1019(dir.method_1021(d));
            class_2338 pos = class_2338.method_49638(point);
            if (pos.equals(previous) && d > 0.0) continue;
            if (!world.method_8320(pos).method_26220(world, pos).method_1110()) {
                return new class_3965(point, faceToward(pos, previous), pos, false);
            }
            previous = pos;
        }
        return class_3965.method_17778(start.method_1019(dir.method_1021(maxDistance)), class_2350.field_11036, class_2338.method_49638(start));
    }

    private static class_2350 faceToward(class_2338 pos, class_2338 from) {
        for (class_2350 d : class_2350.values()) if (pos.method_10093(d).equals(from)) return d;
        return class_2350.field_11036;
    }

    public boolean method_5805() { return !method_31481(); }
    public boolean method_31481() { return removalReason != null; }
    public void method_5650(class_1297.class_5529 reason) { if (removalReason == null) removalReason = reason; }
    public void method_31472() { method_5650(class_5529.field_26999); }

    public boolean method_5782() { return false; }
    public boolean method_5816() { return false; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public boolean method_5722(class_1297 other) { return false; }

    public void method_5773() {
        field_5982 = yaw;
        field_6012++;
        method_5814(x + velocity.field_1352, y + velocity.field_1351, z + velocity.field_1350);
        walked += velocity.method_37267();
        if (walked >= 1.0) {
            walked = 0.0;
            class_2338 below = method_24515().method_10074();
            method_5712(below, world.method_8320(below));
        }
    }

    protected void method_5712(class_2338 pos, class_2680 state) {}

    public class_3419 method_5634() { return class_3419.field_15254; }
    public void method_5783(class_3414 sound, float volume, float pitch) {
        // No silence check is made here, unlike Minecraft, where a silent entity plays nothing.
        world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }

    public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || world.field_9236) return null;
        // The dropped item gets no pickup delay, unlike Minecraft, which sets the default delay.
        class_1542 item = new class_1542(world, x, y, z, stack);
        world.method_8649(item);
        return item;
    }

    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_25927("UUID", uuid);
        // Position goes under separate X, Y and Z keys, not Minecraft's Pos list.
        nbt.method_10549("X", x);
        nbt.method_10549("Y", y);
        nbt.method_10549("Z", z);
        nbt.method_10569("Age", field_6012);
        method_5652(nbt);
        return nbt;
    }
    public void method_5651(class_2487 nbt) {
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        method_5814(nbt.method_10574("X"), nbt.method_10574("Y"), nbt.method_10574("Z"));
        field_6012 = nbt.method_10550("Age");
        method_5749(nbt);
    }
    protected abstract void method_5652(class_2487 nbt);
    protected abstract void method_5749(class_2487 nbt);

    public enum class_5529 { field_26998, field_26999 }
}
