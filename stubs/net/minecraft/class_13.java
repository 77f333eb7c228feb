// Stand-in for Minecraft's PathNodeNavigator: no pathfinding, a path is the straight line from
// the mob to its goal, with nodes from the node maker and the navigator's distance as its cost.
package net.minecraft;

import java.util.List;

public class class_13 {
    private final class_8 nodeMaker;
    private final int range;
    public class_13(class_8 nodeMaker, int range) { this.nodeMaker = nodeMaker; this.range = range; }
    protected float method_44000(class_9 a, class_9 b) { return a.method_44022(b); }
    public class_8 nodeMaker() { return nodeMaker; }

    public class_11 findPath(class_1308 mob, class_2338 goal) {
        nodeMaker.method_12(mob);
        class_2338 from = mob.method_24515();
        class_9 start = nodeMaker.method_13(from.method_10263(), from.method_10264(), from.method_10260());
        class_9 end = nodeMaker.method_13(goal.method_10263(), goal.method_10264(), goal.method_10260());
        float cost = method_44000(start, end);
        return cost > range ? null : new class_11(List.of(start, end), goal, cost);
    }
}
