/*
 * Checks the client side of a carriage. A server-to-client block entity sync updates a client
 * copy, and the goggle overlay shows the engine's speed limits. It also checks the engine's shaft
 * visual, renderer and tooltip, its ponder scene with translated texts, and how many meshes a
 * carriage contraption builds. clientCopy stands in for the client spawn: it puts a copy into the
 * client level under the server entity's id, so packets keyed by that id reach it. Tests build
 * their server carriage with Host.carriage and tick the shared server.
 */
package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.content.contraptions.render.*;
import com.simibubi.create.content.equipment.goggles.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.trains.entity.*;
import com.simibubi.create.foundation.item.*;
import com.simibubi.create.infrastructure.ponder.*;
import dev.engine_room.flywheel.lib.visualization.*;
import java.util.*;
import me.syrenia.createtorquerails.client.*;
import me.syrenia.createtorquerails.engine.*;
import me.syrenia.createtorquerails.network.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.*;
import net.minecraft.client.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import net.minecraftforge.api.distmarker.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.fml.loading.*;
import org.junit.jupiter.api.*;

class ClientTest {
    static final Minecraft MC = Minecraft.m_91087_();

    /** The client's copy of a server carriage, as its spawn would make it. */
    static CarriageContraptionEntity clientCopy(CarriageContraptionEntity entity) {
        CarriageContraption contraption = new CarriageContraption();
        // The copy starts from the same block info entries the server contraption held at this
        // moment.
        contraption.getBlocks().putAll(entity.getContraption().getBlocks());
        CarriageContraptionEntity copy = new CarriageContraptionEntity(MC.f_91073_, contraption);
        // Sync packets name their target by entity id, so the copy takes the server entity's id.
        copy.setId(entity.m_19879_());
        // Sharing the carriage lets client code reach the train and its reported drive.
        copy.setCarriage(entity.getCarriage());
        MC.f_91073_.m_7967_(copy);
        return copy;
    }

    @Test
    void serverSyncUpdatesTheClientContraption() {
        CarriageContraptionEntity entity = carriage(1, 64, Map.of(MOTOR, motor(), ENGINE, engine()));
        Contraption shown = clientCopy(entity).getContraption();
        KineticBlockEntity engine = (KineticBlockEntity) shown.getBlockEntityClientSide(ENGINE);
        for (int tick = 0; tick < 8; tick++) SERVER.tick();
        // After eight ticks the client engine runs at the motor's 64 rpm, and its stored block tag
        // carries "Speed" 64.
        assertEquals(64, engine.getSpeed());
        assertEquals(64, shown.getBlocks().get(ENGINE).f_74677_().m_128457_("Speed"));
        // Over those eight ticks the client contraption is expected to be invalidated exactly
        // once.
        assertEquals(1, shown.childrenInvalidations);
        // Id -1 matches no entity, and the test only needs apply to return without throwing.
        ClientContraptionSync.apply(new ContraptionBlockEntitySyncPacket(-1, Map.of(ENGINE, new CompoundTag())));
        entity.discard();
    }

    @Test
    void gogglesOnACarriageShowTheTrainSpeedsTheEngineAllows() {
        CarriageContraptionEntity entity = clientCopy(carriage(1, 0, Map.of(MOTOR, motor(), ENGINE, engine())));
        entity.setPos(-1, 64, 3);
        // The report gives drive 1 of 1 for this carriage, so the overlay's speed lines show full
        // values.
        TrainPower.report(entity.getCarriage().train, entity.getCarriage(), 1, 1);
        CompoundTag speed = new CompoundTag();
        speed.m_128350_("Speed", 128);
        entity.getContraption().getBlockEntityClientSide(ENGINE).handleUpdateTag(speed);
        // The player is placed near the entity at -1,64,3 so the overlay picks out the carriage's
        // engine.
        MC.f_91074_.setPos(.5, 62.88, .5);
        GoggleOverlayRenderer.renderOverlay();
        assertEquals(List.of("    Train Engine", "     Max Speed: 14.0 blocks/s", "     Theoretical Max Speed: 14.0 blocks/s"),
                GoggleOverlayRenderer.lines.stream().map(Component::getString).toList());
        // Without a carriage, the second line still shows the same max speed.
        entity.setCarriage(null);
        GoggleOverlayRenderer.renderOverlay();
        assertEquals("     Max Speed: 14.0 blocks/s", GoggleOverlayRenderer.lines.get(1).getString());
        FMLEnvironment.dist = Dist.DEDICATED_SERVER;
        GoggleOverlayRenderer.renderOverlay();
        // The dist is set back before the assertion runs, so a failure cannot leave later tests on
        // the dedicated-server setting.
        FMLEnvironment.dist = Dist.CLIENT;
        assertEquals(List.of(), GoggleOverlayRenderer.lines);
        clearWorld();
    }

    @Test
    void clientDrawsTheEngineAsAShaftAndDocumentsIt() {
        var type = TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get();
        TrainEngineBlockEntity be = type.create(ENGINE, engine());
        var visualizer = (SimpleBlockEntityVisualizer<TrainEngineBlockEntity>) SimpleBlockEntityVisualizer.REGISTRY.get(type);
        // The visualizer's factory must make a ShaftVisual and skip the vanilla render for the
        // engine block entity.
        assertTrue(visualizer.factory.create(null, be, 0) instanceof ShaftVisual && visualizer.skipVanillaRender.test(be));
        assertInstanceOf(ShaftRenderer.class, EntityRenderersEvent.RegisterRenderers.BLOCK_ENTITY_RENDERERS.get(type).create(null));
        List<Component> tooltip = new ArrayList<>();
        TooltipModifier.REGISTRY.get(TorqueRailsBlocks.TRAIN_ENGINE_ITEM.get()).modify(tooltip);
        // Both modifiers append to one list, and only its second line is checked.
        TooltipModifier.REGISTRY.get(TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE_ITEM.get()).modify(tooltip);
        assertTrue(tooltip.get(1).getString().startsWith("Gives a _train_ its full top speed"));

        assertTrue(PonderIndex.TAGS.get(AllCreatePonderTags.TRAIN_RELATED).contains(TorqueRailsBlocks.TRAIN_ENGINE.getId()));
        SceneBuilder.Scene scene = new SceneBuilder.Scene();
        PonderIndex.SCENES.get(TorqueRailsBlocks.TRAIN_ENGINE.getId()).get("train_engine").program(new SceneBuilder(scene), new SceneBuildingUtil());
        assertTrue(scene.finished);
        assertEquals(7, scene.texts.size());
        // The title and each text must match the keys header and text_1 to text_7. The loop is
        // 1-based to fit those key numbers.
        assertEquals(scene.title, Component.m_237115_("createtorquerails.ponder." + scene.id + ".header").getString());
        for (int i = 1; i <= scene.texts.size(); i++)
            assertEquals(scene.texts.get(i - 1), Component.m_237115_("createtorquerails.ponder." + scene.id + ".text_" + i).getString());

        for (Contraption contraption : List.of(new CarriageContraption(), new Contraption() {})) {
            contraption.getBlocks().put(MOTOR, new StructureBlockInfo(MOTOR, Blocks.f_49990_.m_49966_(), null));
            contraption.getBlocks().put(ENGINE, new StructureBlockInfo(ENGINE, engine(), null));
            ContraptionVisual visual = new ContraptionVisual();
            visual.setupStructure(new ClientContraption(contraption));
            // The carriage contraption builds 2 meshes for a fluid plus an engine, while a plain
            // contraption builds 1.
            assertEquals(contraption instanceof CarriageContraption ? 2 : 1, visual.structure.meshes().size());
        }
    }
}
