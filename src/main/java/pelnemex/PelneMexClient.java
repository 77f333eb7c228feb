/*
 * Runs client startup: it registers the config screen factory, four extra item models, the entity
 * and block entity renderers, the steam particle factory and the sphere walk sound handler.
 */
package pelnemex;

import pelnemex.block.dwemer_chest.DwemerChestRenderer;
import pelnemex.block.dwemer_metal_pipe_gear.DwarvenMetalPipeGearRenderer;
import pelnemex.block.dwemer_spider_block.DwemerSpiderBlockRenderer;
import pelnemex.block.entity.ModBlockEntities;
import pelnemex.config.DwemerConfigSnapshot;
import pelnemex.entity.ModEntities;
import pelnemex.entity.dwarven_centurion.DwarvenCenturionRenderer;
import pelnemex.entity.dwarven_sphere.DwarvenSphereRenderer;
import pelnemex.entity.dwarven_spider.DwarvenSpiderRenderer;
import pelnemex.entity.dwarven_spider_guardian.DwarvenSpiderGuardianRenderer;
import pelnemex.particle.ModParticles;
import pelnemex.particle.SteamParticle;
import pelnemex.projectiles.dwarven_arrow.DwarvenArrowRenderer;
import pelnemex.projectiles.dwemer_centurion.SteamProjectileRenderer;
import pelnemex.sound.DwemerSphereWalkSoundHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.mebahelsapi.client.config.MebahelConfigRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5616;

@Environment(EnvType.CLIENT)
public class PelneMexClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// DwemerConfigScreen::new fits because its constructor takes only the parent screen. The
		// codec is the one PelneMex registers on the common side.
		MebahelConfigRegistry.register(PelneMex.MOD_ID, DwemerConfigScreen::new, DwemerConfigSnapshot.CODEC);
		// The identifiers live in the mod namespace and point to inventory model paths under
		// item/weapon/dwemer.
		class_2960 DWEMER_WARHAMMER_INV_MODEL = class_2960.method_60655(PelneMex.MOD_ID, "item/weapon/dwemer/inv_dwemer_warhammer");
		class_2960 DWEMER_WAR_AXE_INV_MODEL = class_2960.method_60655(PelneMex.MOD_ID, "item/weapon/dwemer/inv_dwemer_war_axe");
		class_2960 DWARVEN_SPIDER_SUMMONING_STAFF_INV_MODEL = class_2960.method_60655(PelneMex.MOD_ID, "item/weapon/dwemer/inv_dwarven_spider_summoning_staff");
		class_2960 DWARVEN_SPHERE_SUMMONING_STAFF_INV_MODEL = class_2960.method_60655(PelneMex.MOD_ID, "item/weapon/dwemer/inv_dwarven_sphere_summoning_staff");
		// Adds the four identifiers to Fabric's model loading, so they are loaded as extra models
		// beyond those the registered items reference.
		ModelLoadingPlugin.register(context -> context.addModels(
				DWEMER_WARHAMMER_INV_MODEL,
				DWEMER_WAR_AXE_INV_MODEL,
				DWARVEN_SPIDER_SUMMONING_STAFF_INV_MODEL,
				DWARVEN_SPHERE_SUMMONING_STAFF_INV_MODEL
		));

		// Covers the two projectile types and the four mobs, using the same ModEntities constants
		// as the attribute registration in PelneMex.
		EntityRendererRegistry.register(ModEntities.STEAM_PROJECTILE, SteamProjectileRenderer::new);
		EntityRendererRegistry.register(ModEntities.DWARVEN_ARROW, DwarvenArrowRenderer::new);
		EntityRendererRegistry.register(ModEntities.DWARVEN_SPHERE, DwarvenSphereRenderer::new);
		EntityRendererRegistry.register(ModEntities.DWARVEN_CENTURION, DwarvenCenturionRenderer::new);
		EntityRendererRegistry.register(ModEntities.DWARVEN_SPIDER, DwarvenSpiderRenderer::new);
		EntityRendererRegistry.register(ModEntities.DWARVEN_SPIDER_GUARDIAN, DwarvenSpiderGuardianRenderer::new);

		// Pairs each of the three block entity types with its renderer constructor through
		// class_5616.method_32144.
		class_5616.method_32144(ModBlockEntities.DWEMER_SPIDER_BLOCK_ENTITY, DwemerSpiderBlockRenderer::new);
		class_5616.method_32144(ModBlockEntities.DWEMER_CHEST_ENTITY, DwemerChestRenderer::new);
		class_5616.method_32144(ModBlockEntities.DWARVEN_METAL_PIPE_GEAR, DwarvenMetalPipeGearRenderer::new);

		// Links the steam particle type to the constructor of its nested Factory.
		ParticleFactoryRegistry.getInstance().register(ModParticles.STEAM_PARTICLE, SteamParticle.Factory::new);

		DwemerSphereWalkSoundHandler.init();

		// Sets the same print-the-stack-trace handler again, replacing the one installed in
		// PelneMex with identical behaviour.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {e.printStackTrace();});
	}
}
