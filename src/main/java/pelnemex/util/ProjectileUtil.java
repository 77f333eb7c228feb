/*
 * Creates a SteamProjectileEntity for an actor with the given damage, places it at an offset from
 * the actor's position, sets its velocity from the given direction at a fixed speed of 1.5, and
 * adds it to the world.
 */
package pelnemex.util;

import pelnemex.entity.projectile.SteamProjectileEntity;

import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_243;

public class ProjectileUtil {

    /**
     * Spawns a steam projectile at the actor's nozzle, travelling along the given direction.
     */
    public void shootSteamProjectile(class_1937 world, class_1309 actor, class_243 shootDirection, float damage) {
        double speed = 1.5D;
        SteamProjectileEntity projectile = new SteamProjectileEntity(world, actor, damage);
        class_243 nozzleOffset = new class_243(0.3D, 0.3D, -0.6D);
        // The method_36454 value is negated and converted from degrees to radians before
        // method_1024 is applied to the offset; for example, 90 becomes about -1.571. The height
        // then shifts by method_17682() minus 0.95.
        class_243 origin = actor.method_19538().method_1019(nozzleOffset.method_1024(-actor.method_36454() * (float)(Math.PI / 180D))).method_1031(0D, actor.method_17682() - 0.95F, 0D);
        projectile.method_18799(shootDirection.method_1029().method_1021(speed));
        projectile.method_5814(origin.field_1352, origin.field_1351, origin.field_1350);
        world.method_8649(projectile);
    }
}
