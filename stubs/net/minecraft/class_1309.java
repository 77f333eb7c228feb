// Stand-in for Minecraft's LivingEntity: attributes, health, damage, death with its hooks and drops,
// hands, item use, status effects and who it last hurt or was hurt by.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Attributes start from the type's defaults plus five base ones at their fallbacks, and health
 * starts at maximum. Each tick halves velocity, counts the hurt timers down, ends item use when
 * its time runs out, then calls method_6007.
 */
public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_1268, class_1799> hands = new LinkedHashMap<>();
    private final List<class_1293> effects = new ArrayList<>();
    private float health;
    private boolean dead;
    public int field_6008;
    public int field_6235;
    public float field_6283;
    public float field_6241;
    public float field_6220;
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1309 attacking;
    private int lastAttackTime;
    private class_1268 activeHand;
    private class_1799 activeItem = class_1799.field_8037;
    private int itemUseTimeLeft;
    private float forwardSpeed, sidewaysSpeed, movementSpeed;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132 defaults = class_5135.method_26873(type);
        if (defaults != null) defaults.bases().forEach((a, v) -> attributes.put(a, new class_1324(a, v)));
        for (class_6880<class_1320> a : List.of(class_5134.field_23716, class_5134.field_23719, class_5134.field_23724, class_5134.field_23721, class_5134.field_23723)) {
            attributes.computeIfAbsent(a, k -> new class_1324(k, k.comp_349().fallback()));
        }
        this.health = method_6063();
    }

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }
    public double method_45325(class_6880<class_1320> attribute) {
        class_1324 instance = attributes.get(attribute);
        return instance == null ? 0.0 : instance.method_6194();
    }
    public float method_6032() { return health; }
    public float method_6063() { return (float) method_45325(class_5134.field_23716); }
    public void method_6033(float health) { this.health = Math.max(0.0F, Math.min(health, method_6063())); }
    @Override public boolean method_5805() { return !method_31481() && health > 0.0F; }
    public boolean method_29504() { return dead || health <= 0.0F; }

    @Override public float method_5791() { return field_6241; }
    @Override public void method_5847(float headYaw) { field_6241 = headYaw; }
    @Override public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }
    @Override public float method_43078() { return field_6283; }

    public class_1309 method_6065() { return attacker; }
    public int method_6117() { return lastAttackedTime; }
    public void method_6015(class_1309 attacker) { this.attacker = attacker; this.lastAttackedTime = field_6012; }
    public class_1309 method_6052() { return attacking; }
    public int method_6083() { return lastAttackTime; }
    public void method_6114(class_1297 target) {
        if (target instanceof class_1309 living) attacking = living;
        lastAttackTime = field_6012;
    }
    public boolean method_18395(class_1309 target) { return target.method_5805(); }
    public boolean method_6057(class_1297 other) {
        class_243 from = new class_243(method_23317(), method_23320(), method_23321());
        class_243 to = new class_243(other.method_23317(), other.method_23320(), other.method_23321());
        // Tests 21 points along the eye line, so a thin block between samples can be missed, and
        // there is no 128-block limit, unlike Minecraft.
        for (double t = 0.0; t <= 1.0; t += 0.05) {
            class_2338 pos = class_2338.method_49638(from.method_35590(to, t));
            if (!method_37908().method_8320(pos).method_26220(method_37908(), pos).method_1110()) return false;
        }
        return true;
    }

    /** Damage lowers health; a recent hit (hurt cooldown above 10) blocks the next one. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().field_9236 || method_29504() || method_31481()) return false;
        // Any hit inside the cooldown is dropped, whereas Minecraft lets a stronger hit deal the
        // difference; armor and effects never reduce damage here.
        if (field_6008 > 10) return false;
        if (source.method_5529() instanceof class_1309 living) {
            method_6015(living);
            living.method_6114(this);
        }
        field_6008 = 20;
        field_6235 = 10;
        method_6033(health - amount);
        if (health <= 0.0F) {
            class_3414 sound = method_6002();
            if (sound != null) method_5783(sound, 1.0F, 1.0F);
            method_6078(source);
        } else {
            method_6013(source);
        }
        return true;
    }

    protected class_3414 method_6011(class_1282 source) { return null; }
    protected class_3414 method_6002() { return null; }
    protected void method_6013(class_1282 source) {
        class_3414 sound = method_6011(source);
        if (sound != null) method_5783(sound, 1.0F, 1.0F);
    }

    /** Death: loot and experience as the hooks allow, then the entity leaves the world. */
    public void method_6078(class_1282 source) {
        if (dead) return;
        dead = true;
        if (!method_37908().field_9236) {
            boolean causedByPlayer = source.method_5529() instanceof class_1657;
            if (method_6054()) method_16077(source, causedByPlayer);
            if (method_27071()) {
                int xp = method_6110();
                if (xp > 0) method_37908().method_8649(new class_1303(method_37908(), method_23317(), method_23318(), method_23321(), xp));
            }
        }
        // Removal is immediate, unlike Minecraft, which removes a dead entity only after its death
        // animation.
        method_5650(class_1297.class_5529.field_26998);
    }
    protected void method_16077(class_1282 source, boolean causedByPlayer) {}
    protected boolean method_27071() { return true; }
    public boolean method_6054() { return true; }
    protected int method_6110() { return 0; }
    public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
        int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
        if (damage <= 0) return false;
        method_5643(method_48923().method_48827(), damage);
        return true;
    }

    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }
    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }
    /** Puts a stack in a hand; a main-hand stack's attribute modifiers apply while it is held. */
    public void method_6122(class_1268 hand, class_1799 stack) {
        if (hand == class_1268.field_5808) applyModifiers(method_6047(), false);
        hands.put(hand, stack);
        if (hand == class_1268.field_5808) applyModifiers(stack, true);
    }
    private void applyModifiers(class_1799 stack, boolean add) {
        for (class_9285.class_9287 entry : stack.method_7909().attributeModifiers().comp_2393()) {
            if (entry.comp_2397() != class_9274.field_49217) continue;
            class_1324 instance = method_5996(entry.comp_2395());
            if (instance == null) continue;
            if (add) instance.method_26835(entry.comp_2396()); else instance.method_6200(entry.comp_2396().comp_2447());
        }
    }

    public void method_6019(class_1268 hand) {
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        activeHand = hand;
        activeItem = stack;
        itemUseTimeLeft = stack.method_7935(this);
    }
    public boolean method_6115() { return !activeItem.method_7960(); }
    public class_1799 method_6030() { return activeItem; }
    public class_1268 method_6058() { return activeHand == null ? class_1268.field_5808 : activeHand; }
    public int method_6048() { return method_6115() ? activeItem.method_7935(this) - itemUseTimeLeft : 0; }
    public void method_6075() {
        if (method_6115()) activeItem.method_7930(method_37908(), this, itemUseTimeLeft);
        method_6021();
    }
    public void method_6021() { activeItem = class_1799.field_8037; activeHand = null; itemUseTimeLeft = 0; }
    public boolean method_6039() { return method_6115() && activeItem.method_7909() instanceof class_1819; }
    public void method_23667(class_1268 hand, boolean fromServerPlayer) {}

    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }
    /**
     * Effects are appended, so a repeat adds a duplicate instead of merging with the existing one
     * as in Minecraft.
     */
    public boolean method_37222(class_1293 effect, class_1297 source) { effects.add(effect); return true; }
    public List<class_1293> method_6026() { return effects; }

    public void method_5930(float speed) { forwardSpeed = speed; }
    public void method_5938(float speed) { sidewaysSpeed = speed; }
    public void method_6125(float speed) { movementSpeed = speed; }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 v = method_18798();
        // Velocity halves each tick in place of Minecraft's friction and gravity.
        method_18800(v.field_1352 * 0.5, v.field_1351 * 0.5, v.field_1350 * 0.5);
        field_6220 = field_6283;
        if (field_6008 > 0) field_6008--;
        if (field_6235 > 0) field_6235--;
        // Running out of use time only clears the item; Minecraft would finish using it, for
        // example eating it.
        if (method_6115() && --itemUseTimeLeft <= 0) method_6021();
        method_6007();
    }

    /** Movement input each tick; mobs run their AI here. */
    protected void method_6007() {}

    @Override protected void method_5693(class_2945.class_9222 builder) {}
    @Override public void method_5652(class_2487 nbt) { nbt.method_10549("Health", health); }
    @Override public void method_5749(class_2487 nbt) { if (nbt.method_10545("Health")) health = (float) nbt.method_10574("Health"); }
}
