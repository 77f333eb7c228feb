/*
 * Applies configured health, armor and attack damage to the mod's four dwarven mob types on the
 * server. register hooks ENTITY_LOAD so apply runs for each entity as it loads, and refresh runs
 * apply over every entity in every world, so current static config values reach entities already
 * present. apply asks valuesFor for the matching config fields, writes them as attribute base
 * values through setBaseValue, then rescales current health to keep its fraction of max health.
 * Config fields are read at each call, not cached.
 */
package pelnemex;

import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_3218;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.server.MinecraftServer;

public final class ModConfigRuntime {
	/**
	 * Makes repeated register calls no-ops, so the load listener is added only once.
	 */
	private static boolean registered;

	private ModConfigRuntime() {}

	public static void register() {
		if (registered) return;
		registered = true;
		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> apply(entity));
	}

	public static void refresh(MinecraftServer server) {
		for (class_3218 world : server.method_3738()) {
			for (class_1297 entity : world.method_27909()) apply(entity);
		}
	}

	private static void apply(class_1297 entity) {
		if (!(entity instanceof class_1309 living)) return;
		Values values = valuesFor(entity);
		// Entities that are not one of the four mob types keep their attributes untouched.
		if (values == null) return;
		// Read before the base values change, because setting the health attribute alters what
		// method_6063 returns afterwards.
		float previousHealth = living.method_6032();
		float previousMaxHealth = living.method_6063();
		setBaseValue(living, class_5134.field_23716, values.health);
		setBaseValue(living, class_5134.field_23724, values.armor);
		setBaseValue(living, class_5134.field_23721, values.attackDamage);
		// Keep the entity's health proportion after its max health changes
		if (previousMaxHealth > 0 && living.method_5805()) {
			// Example: 10 of 20 health gives a ratio of 0.5, and a new max of 40 then gives 20
			// health. The positive-max check above keeps this from dividing by zero.
			float healthRatio = previousHealth / previousMaxHealth;
			// Math.min caps health at the new max when the old health exceeded the old max, which
			// gives a ratio above 1.
			living.method_6033(Math.min(living.method_6063(), living.method_6063() * healthRatio));
		}
	}

	private static void setBaseValue(class_1309 entity, class_6880<class_1320> attribute, double value) {
		class_1324 instance = entity.method_5996(attribute);
		// Entities without this attribute are skipped silently.
		if (instance != null) instance.method_6192(value);
	}

	private static Values valuesFor(class_1297 entity) {
		if (entity instanceof DwemerSphereEntity sphere) {
			// Summoned spheres and spiders take their stats from the summoned config. The guardian
			// and centurion branches have no summoned variant.
			if (sphere.isSummoned()) {
				return new Values(
						ModSummonedEntityStatsConfig.summonedSphereHealth,
						ModSummonedEntityStatsConfig.summonedSphereArmor,
						ModSummonedEntityStatsConfig.summonedSphereMeleeDamage
				);
			}

			return new Values(
					ModEntityHealthConfig.dwemerSphereEntityHealth,
					ModEntityArmorConfig.dwemerSphereEntityArmor,
					ModEntityDamageConfig.dwemerSphereEntityMeleeDamage
			);
		} else if (entity instanceof DwemerSpiderEntity spider) {
			if (spider.isSummoned()) {
				return new Values(
						ModSummonedEntityStatsConfig.summonedSpiderHealth,
						ModSummonedEntityStatsConfig.summonedSpiderArmor,
						ModSummonedEntityStatsConfig.summonedSpiderMeleeDamage
				);
			}

			return new Values(
					ModEntityHealthConfig.dwemerSpiderEntityHealth,
					ModEntityArmorConfig.dwemerSpiderEntityArmor,
					ModEntityDamageConfig.dwemerSpiderEntityMeleeDamage
			);
		} else if (entity instanceof DwemerSpiderGuardianEntity) {
			return new Values(
					ModEntityHealthConfig.dwemerSpiderGuardianEntityHealth,
					ModEntityArmorConfig.dwemerSpiderGuardianEntityArmor,
					ModEntityDamageConfig.dwemerSpiderGuardianEntityMeleeDamage
			);
		} else if (entity instanceof DwemerCenturionEntity) {
			return new Values(
					ModEntityHealthConfig.dwemerCenturionEntityHealth,
					ModEntityArmorConfig.dwemerCenturionEntityArmor,
					ModEntityDamageConfig.dwemerCenturionEntityMeleeDamage
			);
		} else {
			// A null result tells apply to leave the entity alone.
			return null;
		}
	}

	private record Values(double health, double armor, double attackDamage) {}
}
