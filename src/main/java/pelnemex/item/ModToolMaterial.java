package pelnemex.item;

import java.util.function.Supplier;

import net.minecraft.class_1832;
import net.minecraft.class_1856;
import net.minecraft.class_2248;
import net.minecraft.class_3481;
import net.minecraft.class_6862;

/**
 * Tool materials of the Dwemer weapons. Both are repaired with the dwemer metal ingot; the
 * ingredient is looked up lazily because ModItems builds its weapons from these constants.
 */
public enum ModToolMaterial implements class_1832 {
    /**
     * Arguments: durability, mining speed, attack damage bonus, enchantability, repair ingredient.
     */
    DWARVEN_1(750, 7.0f, 2.5f, 12, () -> class_1856.method_8091(ModItems.DWEMER_METAL_INGOT)),
    DWARVEN_2(900, 7.5f, 3.0f, 14, () -> class_1856.method_8091(ModItems.DWEMER_METAL_INGOT));

    private final int durability;
    private final float miningSpeed;
    private final float attackDamage;
    private final int enchantability;
    private final Supplier<class_1856> repairIngredient;

    ModToolMaterial(int durability, float miningSpeed, float attackDamage, int enchantability, Supplier<class_1856> repairIngredient) {
        this.durability = durability;
        this.miningSpeed = miningSpeed;
        this.attackDamage = attackDamage;
        this.enchantability = enchantability;
        this.repairIngredient = repairIngredient;
    }

    @Override
    public int method_8025() {
        return durability;
    }

    @Override
    public float method_8027() {
        return miningSpeed;
    }

    @Override
    public float method_8028() {
        return attackDamage;
    }

    /**
     * Blocks these tools mine no drops from: the same as iron's.
     */
    @Override
    public class_6862<class_2248> method_58419() {
        return class_3481.field_49927;
    }

    @Override
    public int method_8026() {
        return enchantability;
    }

    @Override
    public class_1856 method_8023() {
        // Evaluated on each call, so ModItems is read only when a repair ingredient is asked for.
        return repairIngredient.get();
    }
}
