// Stand-in for GeckoLib's AnimationController: runs its predicate on each animation pass, keeps the current
// raw animation and plays triggerable animations. No animation files are read: a triggered animation that
// plays once lasts 20 ticks of animation time per stage.
package software.bernie.geckolib.animation;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private static final double TICKS_PER_STAGE = 20;

    private final String name;
    private final int transitionTicks;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private SoundKeyframeHandler<T> soundKeyframeHandler;
    private RawAnimation currentAnimation;
    private boolean playingTriggered;
    private boolean needsReset;
    /** Animation time at which the current animation started; NaN until the next pass starts it. */
    private double startTick = Double.NaN;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> stateHandler) {
        this.name = name;
        // Stored but never read; GeckoLib blends animations over these ticks.
        this.transitionTicks = transitionTicks;
        this.stateHandler = stateHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public AnimationController<T> setSoundKeyframeHandler(SoundKeyframeHandler<T> handler) {
        this.soundKeyframeHandler = handler;
        return this;
    }

    /** Sets the animation to play; the same animation again keeps playing unless a reset was forced. */
    public void setAnimation(RawAnimation animation) {
        if (playingTriggered) return;
        if (animation == null || needsReset || !animation.equals(currentAnimation)) {
            currentAnimation = animation;
            startTick = Double.NaN;
            needsReset = false;
        }
    }

    /** Restarts the current animation; the next setAnimation counts as a fresh start. */
    public void forceAnimationReset() {
        needsReset = true;
        startTick = Double.NaN;
    }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) return false;
        currentAnimation = animation;
        playingTriggered = true;
        startTick = Double.NaN;
        return true;
    }

    public String getName() { return name; }

    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    public boolean isPlayingTriggeredAnimation() { return playingTriggered; }


    /** One animation pass at the given animation time. */
    public void process(AnimationState<T> state, double tick) {
        state.setController(this);
        if (playingTriggered) {
            if (Double.isNaN(startTick)) startTick = tick;
            if (!hasEnded(currentAnimation, tick - startTick)) return;
            playingTriggered = false;
            currentAnimation = null;
            startTick = Double.NaN;
        }
        if (stateHandler.handle(state) == PlayState.STOP) currentAnimation = null;
        if (currentAnimation != null && Double.isNaN(startTick)) startTick = tick;
    }

    private static boolean hasEnded(RawAnimation animation, double elapsed) {
        for (RawAnimation.Stage stage : animation.getAnimationStages()) {
            Animation.LoopType loop = stage.loopType();
            if (loop != Animation.LoopType.PLAY_ONCE && loop != Animation.LoopType.DEFAULT) return false;
        }
        return elapsed >= TICKS_PER_STAGE * animation.getAnimationStages().size();
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    /** Kept for the mod's callers; with no keyframes read, it is never called here. */
    @FunctionalInterface
    public interface SoundKeyframeHandler<A extends GeoAnimatable> {
        void handle(AnimationState<A> state);
    }
}
