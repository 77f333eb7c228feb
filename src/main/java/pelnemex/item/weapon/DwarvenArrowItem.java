/*
 * Produces DwarvenArrowEntity projectiles in two ways: tied to a shooting entity, or standing
 * alone at a given position. It also adds one styled line to the item's tooltip.
 */
package pelnemex.item.weapon;

import java.util.List;

import pelnemex.entity.ModEntities;
import pelnemex.entity.projectile.DwarvenArrowEntity;

import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1676;
import net.minecraft.class_1744;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2561;

import org.jetbrains.annotations.Nullable;

public class DwarvenArrowItem extends class_1744 {

    public DwarvenArrowItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, @Nullable class_1799 weapon) {
        // Each call builds a new entity from world and shooter only. Neither stack nor weapon is
        // read, so nothing on them changes the arrow.
        return new DwarvenArrowEntity(ModEntities.DWARVEN_ARROW, world, shooter);
    }

    @Override
    public class_1676 method_58648(class_1937 world, class_2374 pos, class_1799 stack, class_2350 direction) {
        DwarvenArrowEntity dwarvenArrowEntity = new DwarvenArrowEntity(ModEntities.DWARVEN_ARROW, world);
        // Only the x, y and z of pos are used. The direction argument is ignored.
        dwarvenArrowEntity.method_5814(pos.method_10216(), pos.method_10214(), pos.method_10215());
        // This path has no shooter, so field_7572 is set here to class_1665.class_1666.field_7593.
        dwarvenArrowEntity.field_7572 = class_1665.class_1666.field_7593;
        return dwarvenArrowEntity;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The line is built from the key item.pelnemex.dwarven_arrow.tooltip1 and styled with
        // class_124.field_1056. It is appended after any lines already in tooltip.
        tooltip.add(class_2561.method_43471("item.pelnemex.dwarven_arrow.tooltip1").method_27692(class_124.field_1056));
    }
}
