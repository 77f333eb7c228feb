/*
 * Creates each mod item in a static field initializer and passes it through registerItem, which
 * files it in the item registry under the pelnemex namespace. All fields are therefore registered
 * in declaration order the first time the class loads, before registerModItems runs its body.
 * registerModItems then subscribes one listener per vanilla creative tab, and each listener
 * appends this class's items to that tab when its entries are built. Four of the six listeners add
 * nothing.
 */
package pelnemex.item;

import pelnemex.PelneMex;
import pelnemex.entity.ModEntities;
import pelnemex.item.staff.DwarvenSummoningStaff;
import pelnemex.item.weapon.DwarvenArrowItem;
import pelnemex.item.weapon.DwemerAxe;
import pelnemex.item.weapon.DwemerDagger;
import pelnemex.item.weapon.DwemerMace;
import pelnemex.item.weapon.DwemerSword;
import pelnemex.item.weapon.DwemerWarAxe;
import pelnemex.item.weapon.DwemerWarhammer;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public class ModItems {

    //weapons
    public static final class_1792 DWARVEN_ARROW = registerItem("dwarven_arrow", new DwarvenArrowItem(new class_1792.class_1793()));
    /**
     * The war axe and mace use ModToolMaterial.DWARVEN_2; the warhammer, dagger, axe and sword use
     * DWARVEN_1.
     */
    public static final class_1792 DWEMER_WAR_AXE = registerItem("weapon/dwemer/dwemer_war_axe", new DwemerWarAxe(ModToolMaterial.DWARVEN_2,new class_1792.class_1793()));
    public static final class_1792 DWEMER_WARHAMMER = registerItem("weapon/dwemer/dwemer_warhammer", new DwemerWarhammer(ModToolMaterial.DWARVEN_1,new class_1792.class_1793()));
    public static final class_1792 DWEMER_DAGGER = registerItem("weapon/dwemer/dwemer_dagger", new DwemerDagger(ModToolMaterial.DWARVEN_1,new class_1792.class_1793()));
    public static final class_1792 DWEMER_AXE = registerItem("weapon/dwemer/dwemer_axe", new DwemerAxe(ModToolMaterial.DWARVEN_1,new class_1792.class_1793()));
    public static final class_1792 DWEMER_SWORD = registerItem("weapon/dwemer/dwemer_sword", new DwemerSword(ModToolMaterial.DWARVEN_1,new class_1792.class_1793()));
    public static final class_1792 DWEMER_MACE = registerItem("weapon/dwemer/dwemer_mace", new DwemerMace(ModToolMaterial.DWARVEN_2, new class_1792.class_1793()));

    /**
     * Both staffs get a maximum durability of 128, and the staff spends one point per summon and
     * one per hit. The entity type is passed as a supplier, so ModEntities fields are read only
     * when a staff is used, not while this class initializes.
     */
    public static final class_1792 DWARVEN_SPHERE_SUMMONING_STAFF =  registerItem(
            "weapon/dwemer/dwarven_sphere_summoning_staff", new DwarvenSummoningStaff<>(new class_1792.class_1793().method_7895(128), () -> ModEntities.DWARVEN_SPHERE)
    );
    public static final class_1792 DWARVEN_SPIDER_SUMMONING_STAFF =  registerItem(
            "weapon/dwemer/dwarven_spider_summoning_staff", new DwarvenSummoningStaff<>(new class_1792.class_1793().method_7895(128), () -> ModEntities.DWARVEN_SPIDER)
    );

    /**
     * Plain materials with default settings; these three also go to the vanilla ingredients tab
     * below.
     */
    public static final class_1792 DWEMER_METAL_SCRAP = registerItem("dwemer_metal_scrap", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DWEMER_METAL_INGOT = registerItem("dwemer_metal_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DWEMER_METAL_GEAR = registerItem("dwemer_metal_gear", new class_1792(new class_1792.class_1793()));


    /**
     * Registers the item under the mod namespace and returns it with its own type. The id is the
     * path, so "weapon/dwemer/dwemer_sword" becomes
     * pelnemex:weapon/dwemer/dwemer_sword. Registering the same id twice is
     * rejected by the registry.
     */
    public static <I extends class_1792> I registerItem(String id, I item) {
        class_2960 identifier = class_2960.method_60655("pelnemex", id);
        return class_2378.method_10230(class_7923.field_41178, identifier, item);
    }

    /**
     * Subscribed like the others but adds nothing, so the vanilla spawn egg tab is unchanged; the
     * mod's spawn eggs appear only in its own tab.
     */
    public static void addItemToSpawnEggItemGroup(FabricItemGroupEntries entries){

    }
    public static void addItemToIngredientItemGroup(FabricItemGroupEntries entries){
        entries.method_45421(DWEMER_METAL_GEAR);
        entries.method_45421(DWEMER_METAL_SCRAP);
        entries.method_45421(DWEMER_METAL_INGOT);
    }

    /**
     * Like the other empty listeners here, this leaves its vanilla tab as it is.
     */
    public static void addItemToFoodItemGroup(FabricItemGroupEntries entries){

    }
    public static void addItemToToolsAndUtilitiesGroup(FabricItemGroupEntries entries){

    }
    public static void addItemToFunctionalItemGroup(FabricItemGroupEntries entries){

    }

    /**
     * The arrow is listed here only, not in the mod's own tab.
     */
    public static void addItemToCombatItemGroup(FabricItemGroupEntries entries){
        entries.method_45421(DWEMER_DAGGER);
        entries.method_45421(DWEMER_SWORD);
        entries.method_45421(DWEMER_MACE);
        entries.method_45421(DWEMER_WARHAMMER);
        entries.method_45421(DWEMER_AXE);
        entries.method_45421(DWEMER_WAR_AXE);
        entries.method_45421(DWARVEN_SPHERE_SUMMONING_STAFF);
        entries.method_45421(DWARVEN_SPIDER_SUMMONING_STAFF);
        entries.method_45421(DWARVEN_ARROW);
    }

    /**
     * Calling this loads the class, so every item field above is already registered before any
     * listener is subscribed. Each listener then runs whenever its vanilla tab's entries are
     * built.
     */
    public static void registerModItems(){

        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).register(ModItems::addItemToSpawnEggItemGroup);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(ModItems::addItemToCombatItemGroup);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(ModItems::addItemToIngredientItemGroup);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41061).register(ModItems::addItemToFoodItemGroup);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(ModItems::addItemToFunctionalItemGroup);
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(ModItems::addItemToToolsAndUtilitiesGroup);
        PelneMex.LOGGER.info("Registering items for pelnemex.");
    }
}
