package pelnemex.creatures;

import pelnemex.TestGame;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_3414;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.RawAnimation;

/** Helpers for the creature tests: placing entities on the floor, the attack animation, sounds. */
final class Arena {
    private Arena() {}

    /**
     * Every creature test uses y 64. A 0.5 offset centres the entity on a block.
     */
    static <T extends class_1297> T place(TestGame game, T entity, double x, double z) {
        entity.method_5814(x, 64, z);
        game.world.method_8649(entity);
        return entity;
    }

    static <T extends class_1297> T spawn(TestGame game, class_1299<T> type, double x, double z) {
        return place(game, type.method_5883(game.world), x, z);
    }

    /** Ticks until the victim loses health (at most the given ticks) and returns the loss. */
    static float firstHit(TestGame game, class_1309 victim, int maxTicks) {
        // Stops at the first tick with any change in health. It returns 0 if nothing landed within
        // maxTicks, and a negative value on healing.
        float health = victim.method_6032();
        for (int i = 0; i < maxTicks && victim.method_6032() == health; i++) game.tick(1);
        return health - victim.method_6032();
    }

    /** The animation the "attacking" controller last set or was triggered with, or "". */
    static String attackAnim(GeoEntity entity) {
        // Throws if the entity has no "attacking" controller. Only the first stage's name is
        // returned.
        RawAnimation raw = entity.getAnimatableInstanceCache().getManagerForId(((class_1297) entity).method_5628())
                .getAnimationControllers().get("attacking").getCurrentRawAnimation();
        return raw == null ? "" : raw.getAnimationStages().get(0).animationName();
    }

    /**
     * Counts every play of the sound in this world since start, so a result of 1 means exactly
     * once.
     */
    static long played(TestGame game, class_3414 sound) {
        return game.world.playedSounds().stream().filter(s -> s.sound() == sound).count();
    }
}
