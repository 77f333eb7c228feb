/*
 * Client-side checks of the mod's item drawing, first-person staff pose, steam particles and
 * sphere walk sounds, against one game started once for the class. Item drawing is probed through
 * the model the item renderer last used, and the staff pose through the matrix the held-item
 * renderer leaves. Particles are read through a client world's particle manager, and walk loops
 * through the sound manager's playing list after a client tick. Every test uses the single static
 * client, and the sphere test sets that client's world and player.
 */
package pelnemex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pelnemex.TestGame;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.projectile.SteamProjectileEntity;
import pelnemex.item.ModItems;
import pelnemex.particle.SteamParticle;
import pelnemex.sound.DwemerSphereWalkLoopSoundInstance;
import pelnemex.sound.ModSounds;

import net.minecraft.class_1087;
import net.minecraft.class_1268;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_811;
import net.minecraft.class_918;

class ClientSideTest {
    private static class_310 client;

    @BeforeAll
    static void load() {
        TestGame.start();
        client = class_310.method_1551();
    }

    /**
     * This model is passed in to every draw, so getting it back means the item had no replacement
     * model in that mode.
     */
    private static final class_1087 ORIGINAL = () -> class_2960.method_60655("minecraft", "item/original");

    private static class_1087 drawn(class_1792 item, class_811 mode) {
        class_918 renderer = client.method_1480();
        // Draws one stack in the given mode with light 15 and no output buffer, then returns the
        // model the renderer recorded as used.
        renderer.method_23179(new class_1799(item), mode, false, new class_4587(), class_4597.NONE, 15, 0, ORIGINAL);
        return renderer.lastModel();
    }

    @Test
    void guiDrawsTheFourWeaponsWithTheirInventoryModels() {
        // Before the models are loaded none is baked, so the original stays.
        assertSame(ORIGINAL, drawn(ModItems.DWEMER_WARHAMMER, class_811.field_4317));
        // Once the models are loaded, the four weapons switch to their inventory models in the
        // first display mode.
        client.method_1521();
        assertEquals("item/weapon/dwemer/inv_dwemer_warhammer", drawn(ModItems.DWEMER_WARHAMMER, class_811.field_4317).id().method_12832());
        assertEquals("item/weapon/dwemer/inv_dwemer_war_axe", drawn(ModItems.DWEMER_WAR_AXE, class_811.field_4317).id().method_12832());
        assertEquals("item/weapon/dwemer/inv_dwarven_spider_summoning_staff", drawn(ModItems.DWARVEN_SPIDER_SUMMONING_STAFF, class_811.field_4317).id().method_12832());
        assertEquals("item/weapon/dwemer/inv_dwarven_sphere_summoning_staff", drawn(ModItems.DWARVEN_SPHERE_SUMMONING_STAFF, class_811.field_4317).id().method_12832());
        // The switch holds only for that mode: the warhammer in the other mode, and the dagger in
        // any mode, keep the passed model.
        assertSame(ORIGINAL, drawn(ModItems.DWEMER_WARHAMMER, class_811.field_4323));
        assertSame(ORIGINAL, drawn(ModItems.DWEMER_DAGGER, class_811.field_4317));
    }

    private static double[] firstPerson(class_742 player, class_1799 stack) {
        class_4587 matrices = new class_4587();
        // Only the main hand is drawn, with zero for the other progress arguments, and the matrix
        // stack then holds the transform the renderer applied.
        client.heldItemRenderer().method_3228(player, 0, 0, class_1268.field_5808, 0, stack, 0, matrices, class_4597.NONE, 15);
        // Entries 12, 13 and 14 of the returned array are read as the three translation offsets,
        // 13 being the vertical one the staff sinks along.
        return matrices.matrix();
    }

    @Test
    void aStaffInUseSinksOverEighteenTicksThenShakes() {
        class_638 world = new class_638(class_1937.field_25179);
        class_742 player = new class_742(world);
        world.method_8649(player);
        class_1799 staff = new class_1799(ModItems.DWARVEN_SPIDER_SUMMONING_STAFF);
        player.method_6122(class_1268.field_5808, staff);
        double[] still = firstPerson(player, staff);
        // While the staff is not in use it has no vertical offset.
        assertEquals(0, still[13]);

        // Starts using the staff on the client world, so each world tick from here counts toward
        // the sink.
        staff.method_7909().method_7836(world, player, class_1268.field_5808);
        for (int i = 0; i < 9; i++) world.tick();
        double[] half = firstPerson(player, staff);
        // Halfway through, after 9 of 18 ticks, the offset is -0.09, three quarters of the final
        // -0.12, so the sink is not linear in time.
        assertEquals(-0.09, half[13], 1e-6);
        assertEquals(0, half[12]);
        assertEquals(0, half[14]);
        // Other items are untouched even while the staff is in use.
        assertEquals(0, firstPerson(player, new class_1799(ModItems.DWEMER_WARHAMMER))[13]);

        // Forty more ticks pass well beyond the 18-tick sink, so every frame below sits at the
        // full -0.12.
        for (int i = 0; i < 40; i++) world.tick();
        boolean shook = false;
        // Over fifty frames each side offset stays within 0.004, and at least one frame must be
        // off zero to show the shake.
        for (int frame = 0; frame < 50; frame++) {
            double[] pose = firstPerson(player, staff);
            assertEquals(-0.12, pose[13], 1e-6);
            assertTrue(Math.abs(pose[12]) <= 0.004 && Math.abs(pose[14]) <= 0.004);
            shook |= pose[12] != 0 || pose[14] != 0;
        }
        assertTrue(shook);
    }

    @Test
    void theSteamProjectileLeavesSteamParticlesThatRiseShrinkAndFade() {
        class_638 world = new class_638(class_1937.field_25179);
        SteamProjectileEntity steam = ModEntities.STEAM_PROJECTILE.method_5883(world);
        steam.method_5814(0, 100, 0);
        steam.method_18800(0.5, 0, 0);
        world.method_8649(steam);
        // The first tick yields no particles; the trail appears only on the second.
        world.tick();
        assertTrue(world.particleManager().particles().isEmpty());
        world.tick();
        List<class_703> particles = world.particleManager().particles();
        // 0.5 blocks in steps of 0.1: six points with three particles each.
        assertEquals(18, particles.size());
        assertTrue(particles.stream().allMatch(p -> p instanceof SteamParticle));

        SteamParticle particle = (SteamParticle) particles.get(0);
        double y = particle.position().field_1351;
        float scale = particle.scale(), alpha = particle.alpha();
        world.tick();
        assertTrue(particle.position().field_1351 > y);
        // One tick shrinks the scale by exactly the factor 0.96.
        assertEquals(scale * 0.96f, particle.scale(), 1e-6);
        assertTrue(particle.alpha() < alpha);
        // Twenty more ticks end the particle's life: it reports false and is gone from the
        // manager's list.
        for (int i = 0; i < 20; i++) world.tick();
        assertFalse(particle.method_3086());
        assertFalse(world.particleManager().particles().contains(particle));
    }

    private static DwemerSphereEntity sphere(class_638 world, double x) {
        DwemerSphereEntity sphere = ModEntities.DWARVEN_SPHERE.method_5883(world);
        sphere.method_5814(x, 64, 0);
        world.method_8649(sphere);
        return sphere;
    }

    /** One client tick with the given spheres moving and the others still; the walk loops then playing. */
    private static List<DwemerSphereWalkLoopSoundInstance> tick(List<DwemerSphereEntity> all, DwemerSphereEntity... moving) {
        // Velocity 0.2 along x marks a sphere as moving and 0 as still; every sphere in all is set
        // on each call, so a sphere left out stops.
        for (DwemerSphereEntity s : all) s.method_18800(List.of(moving).contains(s) ? 0.2 : 0, 0, 0);
        client.tick();
        return client.method_1483().playing().stream()
                .filter(s -> s instanceof DwemerSphereWalkLoopSoundInstance).map(s -> (DwemerSphereWalkLoopSoundInstance) s).toList();
    }

    @Test
    void eachMovingSphereNearThePlayerHasOneWalkLoop() {
        class_638 world = new class_638(class_1937.field_25179);
        class_746 player = new class_746(world);
        player.method_5814(0, 64, 0);
        world.method_8649(player);
        client.field_1687 = world;
        client.field_1724 = player;
        DwemerSphereEntity a = sphere(world, 5), b = sphere(world, 10), far = sphere(world, 400);
        List<DwemerSphereEntity> all = List.of(a, b, far);

        // Both a and far move, but only one loop plays: far at x 400 is out of range of the player
        // at the origin, while a at x 5 is near.
        List<DwemerSphereWalkLoopSoundInstance> loops = tick(all, a, far);
        assertEquals(1, loops.size());
        assertEquals(ModSounds.DWARVEN_SPHERE_WALK.method_14833(), loops.get(0).method_4775());
        assertTrue(loops.get(0).method_4786());
        // The lists are equal, so a keeps its existing loop rather than starting a new one.
        assertEquals(loops, tick(all, a));
        // Once b moves it gets its own loop, giving one loop for each moving sphere.
        assertEquals(2, tick(all, a, b).size());
        // When a stops, its loop ends and only b's remains.
        assertEquals(1, tick(all, b).size());

        // A transforming sphere plays no walk loop even while moving, and clearing the flag brings
        // the loop back.
        b.method_5841().method_12778(DwemerSphereEntity.IS_TRANSFORMING, true);
        assertEquals(0, tick(all, b).size());
        b.method_5841().method_12778(DwemerSphereEntity.IS_TRANSFORMING, false);
        assertEquals(1, tick(all, b).size());
        // With no sphere moving, no walk loops remain.
        assertEquals(0, tick(all).size());
    }
}
