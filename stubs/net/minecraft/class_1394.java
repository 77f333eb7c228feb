// Stand-in for Minecraft's WanderAroundFarGoal.
package net.minecraft;

/**
 * The probability is stored but never read, whereas the game uses it to choose how far targets are
 * searched.
 */
public class class_1394 extends class_1379 {
    protected final float field_6626;
    public class_1394(class_1314 mob, double speed, float probability) {
        super(mob, speed);
        this.field_6626 = probability;
    }
}
