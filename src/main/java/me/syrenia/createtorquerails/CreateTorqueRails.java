/*
 * Mod entry point that attaches registrations to the mod event bus during construction and
 * game-wide handlers to Forge's main bus. Construction registers the deferred blocks, the config
 * spec and networking. Cross-mod compat waits for common setup, and the train fluid-capture check
 * waits until loading completes.
 */
package me.syrenia.createtorquerails;

import com.mojang.logging.LogUtils;

import me.syrenia.createtorquerails.assembly.TrainFluidCapture;
import me.syrenia.createtorquerails.compat.createaddition.CreateAdditionCompat;
import me.syrenia.createtorquerails.network.TorqueRailsNetwork;
import me.syrenia.createtorquerails.simulation.ContraptionSimulationManager;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Mod entry point. Registers blocks, config, networking, the contraption simulation
 * handlers and commands.
 */
@Mod(CreateTorqueRails.MODID)
public class CreateTorqueRails {
    /** Mod id. */
    public static final String MODID = "createtorquerails";

    private static final Logger LOGGER = LogUtils.getLogger();

    public CreateTorqueRails(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();

        // Only the listeners are attached here. They fire later in the lifecycle, with common
        // setup running before load complete.
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::loadComplete);

        TorqueRailsBlocks.register(modBus);
        // The COMMON spec is handed to Forge before any of its values are read, since Forge fills
        // those values only when the config file loads.
        context.registerConfig(ModConfig.Type.COMMON, TorqueRailsConfig.SPEC);
        TorqueRailsNetwork.register();

        // Passing the class rather than an instance subscribes its static @SubscribeEvent methods.
        MinecraftForge.EVENT_BUS.register(ContraptionSimulationManager.class);

        // Commands, including the toggle that bypasses the whole-train engine power model.
        MinecraftForge.EVENT_BUS.register(TorqueRailsCommands.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // Optional cross-mod compatibility; only wire it up when createaddition is loaded.
        if (ModList.get().isLoaded("createaddition")) {
            CreateAdditionCompat.register();
        }

        LOGGER.info("CreateTorqueRails common setup");
    }

    private void loadComplete(FMLLoadCompleteEvent event) {
        TrainFluidCapture.register();
    }
}
