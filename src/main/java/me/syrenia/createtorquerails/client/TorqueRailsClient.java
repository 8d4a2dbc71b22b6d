/*
 * Runs client-only setup on the mod bus for the train engine. It attaches Create's item
 * description tooltips to both engine items, registers a Flywheel visualizer and a block entity
 * renderer that both draw the engine as a shaft, and adds the ponder plugin. Tooltips register
 * directly during setup, while the visualizer and ponder registration are deferred with
 * enqueueWork.
 */
package me.syrenia.createtorquerails.client;

import com.simibubi.create.content.kinetics.base.ShaftRenderer;
import com.simibubi.create.content.kinetics.base.ShaftVisual;
import com.simibubi.create.foundation.item.ItemDescription;
import com.simibubi.create.foundation.item.TooltipModifier;

import dev.engine_room.flywheel.lib.visualization.SimpleBlockEntityVisualizer;

import me.syrenia.createtorquerails.TorqueRailsBlocks;
import me.syrenia.createtorquerails.client.ponder.TorqueRailsPonderPlugin;
import me.syrenia.createtorquerails.engine.TrainEngineBlockEntity;

import net.createmod.catnip.lang.FontHelper;
import net.createmod.ponder.foundation.PonderIndex;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "createtorquerails", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TorqueRailsClient {

    private TorqueRailsClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        registerTooltip(TorqueRailsBlocks.TRAIN_ENGINE_ITEM.get());
        registerTooltip(TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE_ITEM.get());

        // The engine renders like a plain shaft
        event.enqueueWork(() -> SimpleBlockEntityVisualizer.<TrainEngineBlockEntity>builder(
                        TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get()
                )
                .factory((ctx, be, pt) -> new ShaftVisual<>(ctx, be, pt))
                .skipVanillaRender(be -> true)
                .apply());

        event.enqueueWork(() -> PonderIndex.addPlugin(new TorqueRailsPonderPlugin()));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Keeps the engine drawn as a shaft when the visualizer is not in use.
        event.registerBlockEntityRenderer(TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get(), ShaftRenderer::new);
    }

    /**
     * Uses Create's standard palette for the item description.
     */
    private static void registerTooltip(Item item) {
        TooltipModifier.REGISTRY.register(
                item,
                new ItemDescription.Modifier(item, FontHelper.Palette.STANDARD_CREATE)
        );
    }
}
