/*
 * Drives each of the mod's GeckoLib renderers once and reads back the animation that every named
 * controller chose, using one client world built once for the class. Entities are created for that
 * world with an x velocity but are never added to it. Each is rendered through the dispatcher's
 * renderer for it, and its animatable cache for instance 0 is then queried. Block entities are set
 * in the world and drawn through their block renderers. The second test walks the animation
 * choices through mode, combat, mining, spawning and swinging, and checks the centurion's head
 * reset.
 */
package pelnemex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.custom.DwemerMetalPipeGearBlockEntity;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5616;
import net.minecraft.class_638;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class RendererTest {
    private static class_638 world;

    @BeforeAll
    static void load() {
        TestGame.start();
        world = new class_638(class_1937.field_25179);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static GeoEntityRenderer render(class_1297 entity) {
        // Fails the test unless the dispatcher's renderer for this entity is a GeckoLib entity
        // renderer, then renders once so that the controllers pick their animations.
        GeoEntityRenderer renderer = assertInstanceOf(GeoEntityRenderer.class, class_310.method_1551().method_1561().method_3953(entity));
        renderer.method_3936(entity, 0, 0, new class_4587(), class_4597.NONE, 15);
        return renderer;
    }

    private static AnimationController<?> controller(GeoAnimatable animatable, String name) {
        // Controllers are looked up in the manager for id 0, and a wrong name gives null, which
        // then fails inside anim.
        return animatable.getAnimatableInstanceCache().getManagerForId(0).getAnimationControllers().get(name);
    }

    /** The animation the named controller plays, or null. */
    private static String anim(GeoAnimatable animatable, String name) {
        RawAnimation raw = controller(animatable, name).getCurrentRawAnimation();
        // Only the name of the first animation stage is reported.
        return raw == null ? null : raw.getAnimationStages().get(0).animationName();
    }

    private static <T extends class_1297> T spawn(class_1299<T> type, double vx) {
        T entity = type.method_5883(world);
        // The x velocity is what the movement checks read: 0.01 counts as moving and 0.007 does
        // not.
        entity.method_18800(vx, 0, 0);
        return entity;
    }

    @Test
    void registeredRenderersRunTheirModelsOnARenderCall() {
        var arrow = spawn(ModEntities.DWARVEN_ARROW, 0);
        double[] pose = render(arrow).lastPoseMatrix();
        // Scaled by 1.25 and turned to yaw 0 less 90 degrees about Y.
        assertEquals(0, pose[0], 1e-6);
        // Turning by -90 degrees about Y moves the 1.25 scale into entries 2 and 8 with opposite
        // signs and leaves entry 0 at zero, while entry 5 keeps the plain scale.
        assertEquals(1.25, pose[2], 1e-6);
        assertEquals(1.25, pose[5], 1e-6);
        assertEquals(-1.25, pose[8], 1e-6);
        assertEquals("idle", anim(arrow, "controller"));

        var steam = spawn(ModEntities.STEAM_PROJECTILE, 0);
        render(steam);
        assertEquals("idle", anim(steam, "controller"));

        var sphere = spawn(ModEntities.DWARVEN_SPHERE, 0);
        render(sphere);
        // A sphere standing still and not in combat plays its sphere-mode idle on the attacking
        // controller.
        assertEquals("sphere_mode_idle", anim(sphere, "attacking"));

        // 0.01 a tick is over the renderers' threshold of 0.008 (GeckoLib's own is 0.015).
        DwemerCenturionEntity centurion = spawn(ModEntities.DWARVEN_CENTURION, 0.01);
        centurion.method_5847(40);
        centurion.method_36457(8);
        GeoBone head = (GeoBone) render(centurion).getGeoModel().getBone("head").orElseThrow();
        assertEquals("walk", anim(centurion, "controller"));
        // The head turn is the angle times 0.125, in radians, times 7: 40 degrees gives 5 *
        // 0.017453292 * 7, about 0.611, and a pitch of 8 gives about 0.122.
        assertEquals(40 * 0.125f * 0.017453292f * 7, head.getRotY(), 1e-5);
        assertEquals(8 * 0.125f * 0.017453292f * 7, head.getRotX(), 1e-5);

        var spider = spawn(ModEntities.DWARVEN_SPIDER, 0.01);
        render(spider);
        assertEquals("walk", anim(spider, "controller"));

        var guardian = spawn(ModEntities.DWARVEN_SPIDER_GUARDIAN, 0);
        // The trigger comes before the render, so the attacking controller plays jump_attack while
        // the main controller stays idle.
        guardian.triggerAnim("attacking", "jump_attack");
        render(guardian);
        assertEquals("idle", anim(guardian, "controller"));
        assertEquals("jump_attack", anim(guardian, "attacking"));
        assertTrue(controller(guardian, "attacking").isPlayingTriggeredAnimation());

        int x = 0;
        // The three blocks are set two apart at x 2, 4 and 6, because x is advanced before each
        // position is built.
        for (class_2248 block : List.of(ModBlocks.DWEMER_CHEST, ModBlocks.DWEMER_METAL_PIPE_GEAR, ModBlocks.DWARVEN_SPIDER_BLOCK)) {
            class_2338 pos = new class_2338(x += 2, 64, 0);
            world.method_8501(pos, block.method_9564());
            class_2586 be = world.method_8321(pos);
            // Fails unless the block entity's renderer is a GeckoLib block renderer, with the
            // block as the failure message.
            assertInstanceOf(GeoBlockRenderer.class, class_5616.rendererFor(be), block + " renderer")
                    .method_3569(be, 0, new class_4587(), class_4597.NONE, 15, 0);
            // Only the pipe gear's controller is checked.
            if (be instanceof DwemerMetalPipeGearBlockEntity gear) assertEquals("idle", anim(gear, "controller"));
        }
    }

    @Test
    void predicatesFollowModeMiningSummonAndSwingAndTheHeadResetsOnLargeTurns() {
        // A speed of 0.05 a tick is above the threshold, so outside combat the sphere plays its
        // sphere-mode forward clip.
        DwemerSphereEntity sphere = spawn(ModEntities.DWARVEN_SPHERE, 0.05);
        render(sphere);
        assertEquals("sm_move_forward", anim(sphere, "attacking"));
        sphere.setInCombat(true);
        render(sphere);
        // In combat, the same movement picks the combat clip instead.
        assertEquals("move_forward", anim(sphere, "attacking"));
        sphere.method_18800(0, 0, 0);
        render(sphere);
        assertEquals("idle_combat", anim(sphere, "attacking"));
        // A swing keeps the clip that was playing.
        sphere.setSwinging(true);
        // Moving again would otherwise choose move_forward, but the swing holds idle_combat.
        sphere.method_18800(0.05, 0, 0);
        render(sphere);
        assertEquals("idle_combat", anim(sphere, "attacking"));

        DwemerSpiderEntity spider = spawn(ModEntities.DWARVEN_SPIDER, 0);
        // While still, mining decides the main controller, and nothing plays yet on the spawning
        // controller.
        spider.method_5841().method_12778(DwemerEntity.IS_MINING, true);
        render(spider);
        assertEquals("mine", anim(spider, "controller"));
        assertNull(anim(spider, "spawning"));
        spider.method_18800(0.01, 0, 0);
        render(spider);
        // Movement above the threshold takes over from mining, even with the mining flag still
        // set.
        assertEquals("walk", anim(spider, "controller"));
        spider.setHasSpawned(false);
        render(spider);
        // When the spider is marked as not yet spawned, summon plays and the main controller is
        // left with nothing.
        assertEquals("summon", anim(spider, "spawning"));
        assertNull(anim(spider, "controller"));

        // Below the threshold the centurion idles; a turn past about 183 degrees resets its head.
        DwemerCenturionEntity centurion = spawn(ModEntities.DWARVEN_CENTURION, 0.007);
        // 200 degrees lies past the reset point, so the head's Y turn is zero instead of 200 *
        // 0.125 * 7 in radians.
        centurion.method_5847(200);
        GeoBone head = (GeoBone) render(centurion).getGeoModel().getBone("head").orElseThrow();
        assertEquals("idle", anim(centurion, "controller"));
        assertEquals(0, head.getRotY());
    }
}
