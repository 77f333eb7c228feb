// Stand-in for Minecraft's ItemStack: an item, a count and damage taken; NBT holds its item id and count.
package net.minecraft;

import java.util.Optional;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1935 item) { this(item, 1); }
    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_2520 method_57358(class_7225.class_7874 registries) {
        if (method_7960()) throw new IllegalStateException("Cannot encode empty ItemStack");
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", class_7923.field_41178.method_10221(item).toString());
        // Only the id and count are written here, so damage taken is lost on a round trip, whereas
        // Minecraft's stack also saves its components, including damage.
        nbt.method_10569("count", count);
        return nbt;
    }

    public static Optional<class_1799> method_57360(class_7225.class_7874 registries, class_2520 nbt) {
        if (!(nbt instanceof class_2487 compound)) return Optional.empty();
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(compound.method_10558("id")));
        return item == null ? Optional.empty() : Optional.of(new class_1799(item, compound.method_10550("count")));
    }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }
    public boolean method_7960() { return item == null || item == class_1802.field_8162 || count <= 0; }
    public boolean method_31574(class_1792 other) { return method_7909() == other; }
    public int method_7947() { return method_7960() ? 0 : count; }
    public void method_7934(int amount) { count -= amount; }
    public String method_7922() { return method_7909().method_7876(); }
    public class_1799 method_7972() { class_1799 copy = new class_1799(item, count); copy.damage = damage; return copy; }
    public int method_7919() { return damage; }
    public int method_7936() { return method_7909().method_7841(); }

    /** Damages a damageable stack; at its max damage it breaks. Creative players take no damage. */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        if (method_7936() <= 0 || (entity instanceof class_1657 p && p.method_7337())) return;
        damage += amount;
        if (damage >= method_7936()) { count--; damage = 0; }
    }

    public int method_7935(class_1309 user) { return method_7909().method_7881(this, user); }
    public class_1271<class_1799> method_7913(class_1937 world, class_1657 user, class_1268 hand) { return method_7909().method_7836(world, user, hand); }
    public void method_7930(class_1937 world, class_1309 user, int remainingUseTicks) { method_7909().method_7840(this, world, user, remainingUseTicks); }
    public class_1269 method_7981(class_1838 context) { return method_7909().method_7884(context); }
}
