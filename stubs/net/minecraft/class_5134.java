// Stand-in for Minecraft's EntityAttributes: the attributes the mod names.
package net.minecraft;

public final class class_5134 {
    private class_5134() {}
    public static final class_6880<class_1320> field_23716 = attribute("max_health", 20.0);
    public static final class_6880<class_1320> field_23717 = attribute("follow_range", 32.0);
    public static final class_6880<class_1320> field_23718 = attribute("knockback_resistance", 0.0);
    public static final class_6880<class_1320> field_23719 = attribute("movement_speed", 0.7);
    public static final class_6880<class_1320> field_23721 = attribute("attack_damage", 2.0);
    public static final class_6880<class_1320> field_23722 = attribute("attack_knockback", 0.0);
    public static final class_6880<class_1320> field_23723 = attribute("attack_speed", 4.0);
    public static final class_6880<class_1320> field_23724 = attribute("armor", 0.0);

    /**
     * Attributes here carry only a name and a default; Minecraft clamps its attributes to a range,
     * max_health for example to between 1 and 1024.
     */
    private static class_6880<class_1320> attribute(String name, double fallback) {
        return class_6880.method_40223(new class_1320("attribute.name.generic." + name, fallback));
    }
}
