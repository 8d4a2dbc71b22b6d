/*
 * Registers the train engine's ponder content under the mod id: one storyboard named train_engine,
 * built by TrainEngineScenes.trainEngine, and a listing of the engine under Create's train-related
 * tag.
 */
package me.syrenia.createtorquerails.client.ponder;

import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags;

import me.syrenia.createtorquerails.TorqueRailsBlocks;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.minecraft.resources.ResourceLocation;

public class TorqueRailsPonderPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        // Same id that TorqueRailsClient subscribes with.
        return "createtorquerails";
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        helper.forComponents(TorqueRailsBlocks.TRAIN_ENGINE.getId())
                .addStoryBoard("train_engine", TrainEngineScenes::trainEngine);
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        helper.addToTag(AllCreatePonderTags.TRAIN_RELATED)
                .add(TorqueRailsBlocks.TRAIN_ENGINE.getId());
    }
}
