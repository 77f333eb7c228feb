// Stand-in for Minecraft's Path: its nodes and target.
package net.minecraft;

import java.util.List;

/**
 * Holds an unmodifiable copy of the given nodes, with the target and cost.
 */
public class class_11 {
    private final List<class_9> nodes;
    private final class_2338 target;
    private final float cost;
    public class_11(List<class_9> nodes, class_2338 target, float cost) { this.nodes = List.copyOf(nodes); this.target = target; this.cost = cost; }
    public class_2338 method_48() { return target; }
    public List<class_9> nodes() { return nodes; }
    public float cost() { return cost; }
}
