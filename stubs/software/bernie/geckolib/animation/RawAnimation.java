// Stand-in for GeckoLib's RawAnimation: an immutable list of (animation name, loop type) stages, equal by value.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages;

    private RawAnimation(List<Stage> stages) { this.stages = List.copyOf(stages); }

    public static RawAnimation begin() { return new RawAnimation(List.of()); }

    /**
     * Returns a copy with the stage appended and leaves this one unchanged, unlike GeckoLib, where
     * then adds to this instance and returns it.
     */
    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        List<Stage> next = new ArrayList<>(stages);
        next.add(new Stage(animationName, loopType));
        return new RawAnimation(next);
    }

    public List<Stage> getAnimationStages() { return stages; }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    @Override public int hashCode() { return stages.hashCode(); }
    @Override public String toString() { return "RawAnimation" + stages; }

    public record Stage(String animationName, Animation.LoopType loopType) {}
}
