// Stand-in for Minecraft's NoPenaltyTargeting: a random spot within the horizontal range.
package net.minecraft;

public final class class_5534 {
    private class_5534() {}
    /**
     * Never null here, unlike Minecraft's.
     */
    public static class_243 method_31527(class_1314 mob, int horizontalRange, int verticalRange) {
        class_5819 r = mob.method_59922();
        // No terrain is searched: the spot keeps the mob's height.
        return mob.method_19538().method_1031(r.method_43048(2 * horizontalRange + 1) - horizontalRange, 0,
                r.method_43048(2 * horizontalRange + 1) - horizontalRange);
    }
}
