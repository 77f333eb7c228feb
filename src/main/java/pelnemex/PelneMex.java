/*
 * Runs common startup for the mod. It loads five config classes from a "pelnemex" folder inside
 * the loader's config directory. It then hooks runtime stat application and registers server
 * config syncing with the snapshot codec and handler. Finally it registers default attributes for
 * the four dwarven mobs and then the sounds, blocks, block entities, items, spawn eggs, item
 * groups and particles.
 */
package pelnemex;

import java.io.File;

import pelnemex.block.block.ModBlocks;
import pelnemex.block.entity.ModBlockEntities;
import pelnemex.config.DwemerConfigHandler;
import pelnemex.config.DwemerConfigSnapshot;
import pelnemex.config.ModEntityArmorConfig;
import pelnemex.config.ModEntityDamageConfig;
import pelnemex.config.ModEntityHealthConfig;
import pelnemex.config.ModMultiplayerChest;
import pelnemex.config.ModSummonedEntityStatsConfig;
import pelnemex.entity.ModEntities;
import pelnemex.entity.custom.DwemerCenturionEntity;
import pelnemex.entity.custom.DwemerSphereEntity;
import pelnemex.entity.custom.DwemerSpiderEntity;
import pelnemex.entity.custom.DwemerSpiderGuardianEntity;
import pelnemex.item.ModItemGroups;
import pelnemex.item.ModItems;
import pelnemex.item.ModSpawnEggs;
import pelnemex.particle.ModParticles;
import pelnemex.sound.ModSounds;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.mebahelsapi.config.MebahelServerConfigRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PelneMex implements ModInitializer {
	/**
	 * Serves as the namespace for the config folder, the logger name, the config registries and
	 * the client's model identifiers.
	 */
	public static final String MOD_ID = "pelnemex";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		File configDir = new File(FabricLoader.getInstance().getConfigDir().toFile(), MOD_ID);
		// Loading comes before ModConfigRuntime.register, so the static fields hold file values
		// before any entity-load event reads them.
		ModEntityHealthConfig.loadConfig(configDir);
		ModEntityArmorConfig.loadConfig(configDir);
		ModEntityDamageConfig.loadConfig(configDir);
		ModSummonedEntityStatsConfig.loadConfig(configDir);
		ModMultiplayerChest.loadConfig(configDir);
		ModConfigRuntime.register();
		// Uses the same codec that PelneMexClient registers with the screen, so both sides encode
		// the snapshot the same way.
		MebahelServerConfigRegistry.register(MOD_ID, DwemerConfigSnapshot.CODEC, new DwemerConfigHandler());

		// These defaults are what entities start with. ModConfigRuntime then overwrites the
		// health, armor and attack damage base values on load.
		FabricDefaultAttributeRegistry.register(ModEntities.DWARVEN_SPHERE, DwemerSphereEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.DWARVEN_CENTURION, DwemerCenturionEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.DWARVEN_SPIDER, DwemerSpiderEntity.setAttributes());
		FabricDefaultAttributeRegistry.register(ModEntities.DWARVEN_SPIDER_GUARDIAN, DwemerSpiderGuardianEntity.setAttributes());
		
		ModSounds.registerSounds();
		ModBlocks.registerModBlocks();
		ModBlockEntities.registerModBlockEntities();
		ModItems.registerModItems();
		ModSpawnEggs.registerModItems();
		ModItemGroups.registerItemGroups();
		ModParticles.registerParticles();

		// Replaces the default handler for the whole JVM, so any thread without its own handler
		// prints uncaught exceptions to standard error.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {e.printStackTrace();});
	}
}
