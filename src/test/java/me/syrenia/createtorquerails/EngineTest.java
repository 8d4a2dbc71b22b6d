package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.SERVER;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.motor.*;
import com.simibubi.create.content.trains.entity.*;
import com.simibubi.create.content.trains.graph.*;
import com.simibubi.create.infrastructure.config.*;
import java.util.*;
import me.syrenia.createtorquerails.engine.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;
import org.junit.jupiter.api.*;

class EngineTest {
    static final BlockPos MOTOR = new BlockPos(0, 64, 0);

    static BlockState place(Block block, double x, double y, double z, boolean sneaking) {
        ServerPlayer player = new ServerPlayer(SERVER.overworld, "P", 0);
        player.look = new Vec3(x, y, z);
        player.setShiftKeyDown(sneaking);
        return block.m_5573_(new BlockPlaceContext(player));
    }

    @Test
    void trainEnginePlacesTurnsAndConnectsAlongItsFacing() {
        TrainEngineBlock block = TorqueRailsBlocks.TRAIN_ENGINE.get();
        BlockState up = place(block, .2, -1, .3, false);
        assertEquals(List.of(UP, NORTH), List.of(up.m_61143_(TrainEngineBlock.FACING), up.m_61143_(TrainEngineBlock.BASE)));
        assertEquals(DOWN, place(block, .2, -1, .3, true).m_61143_(TrainEngineBlock.FACING));
        BlockState west = place(block, 1, .1, -.3, false);
        assertEquals(WEST, west.m_61143_(TrainEngineBlock.FACING));
        BlockState turned = block.m_6843_(up.m_61124_(TrainEngineBlock.BASE, WEST), Rotation.CLOCKWISE_90);
        assertEquals(List.of(UP, NORTH), List.of(turned.m_61143_(TrainEngineBlock.FACING), turned.m_61143_(TrainEngineBlock.BASE)));
        BlockState mirrored = block.m_6943_(up.m_61124_(TrainEngineBlock.FACING, SOUTH), Mirror.LEFT_RIGHT);
        assertEquals(List.of(NORTH, SOUTH), List.of(mirrored.m_61143_(TrainEngineBlock.FACING), mirrored.m_61143_(TrainEngineBlock.BASE)));

        assertEquals(3 / 16.0, block.m_5940_(west, null, null, null).boxes.get(1).minZ);
        assertEquals(3 / 16.0, block.m_5940_(west.m_61124_(TrainEngineBlock.FACING, SOUTH), null, null, null).boxes.get(1).minX);
        assertEquals(13 / 16.0, block.m_5940_(up.m_61124_(TrainEngineBlock.BASE, SOUTH), null, null, null).boxes.get(0).minZ);
        assertEquals(List.of(true, true, false), List.of(block.hasShaftTowards(null, null, west, EAST), block.hasShaftTowards(null, null, west, WEST), block.hasShaftTowards(null, null, west, UP)));
        assertEquals(Direction.Axis.X, block.getRotationAxis(west));
        assertSame(TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get(), block.m_142194_(BlockPos.ZERO, west).m_58903_());
    }

    @Test
    void creativeEnginePlacesLikeTheEngineWithoutBlockEntity() {
        CreativeTrainEngineBlock block = TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE.get();
        BlockState down = place(block, -.2, 1, -.3, true);
        assertEquals(List.of(UP, SOUTH), List.of(down.m_61143_(CreativeTrainEngineBlock.FACING), down.m_61143_(TrainEngineBlock.BASE)));
        assertEquals(EAST, place(block, -1, 0, .1, false).m_61143_(CreativeTrainEngineBlock.FACING));
        BlockState turned = block.m_6843_(down, Rotation.CLOCKWISE_180);
        assertEquals(NORTH, turned.m_61143_(TrainEngineBlock.BASE));
        assertEquals(WEST, block.m_6943_(down.m_61124_(CreativeTrainEngineBlock.FACING, EAST), Mirror.FRONT_BACK).m_61143_(CreativeTrainEngineBlock.FACING));
        assertEquals(13 / 16.0, block.m_5940_(down, null, null, null).boxes.get(0).minZ);
        assertFalse(down.m_155947_());
    }

    /** An engine driven at {@code rpm} by a creative motor beside it. */
    static TrainEngineBlockEntity drivenEngine(int rpm) {
        ServerLevel level = new ServerLevel(SERVER);
        level.m_7731_(MOTOR, AllBlocks.CREATIVE_MOTOR.getDefaultState().m_61124_(CreativeMotorBlock.FACING, EAST), 3);
        level.m_7731_(MOTOR.m_122030_(1), TorqueRailsBlocks.TRAIN_ENGINE.get().m_49966_().m_61124_(TrainEngineBlock.FACING, EAST), 3);
        CreativeMotorBlockEntity motor = (CreativeMotorBlockEntity) level.m_7702_(MOTOR);
        CompoundTag speed = new CompoundTag();
        speed.putInt("ScrollValue", rpm);
        motor.m_142466_(speed);
        motor.reActivateSource = true;
        motor.tick();
        return (TrainEngineBlockEntity) level.m_7702_(MOTOR.m_122030_(1));
    }

    @Test
    void engineDriveAndLoadFollowItsSpeedAndTheNetwork() {
        TrainEngineBlockEntity engine = drivenEngine(64);
        assertEquals(.25f, engine.driveFraction());
        assertEquals(16, engine.calculateStressApplied());
        assertEquals(1, engine.theoreticalDriveFraction());
        engine.setTrainLoad(100000);
        assertTrue(engine.isOverStressed());
        assertEquals(0, engine.driveFraction());
        assertEquals(16384f * 64 / 100000 / 256, engine.theoreticalDriveFraction(), 1e-6);
        AllConfigs.server().kinetics.disableStress.set(true);
        assertEquals(1, engine.theoreticalDriveFraction());
        AllConfigs.server().kinetics.disableStress.set(false);
        engine.setTrainLoad(0);
        assertEquals(1, engine.theoreticalDriveFraction());
        assertEquals(1, drivenEngine(512).driveFraction());

        engine.setTrainLoad(8);
        CompoundTag saved = engine.m_187480_();
        TrainEngineBlockEntity loaded = drivenEngine(0);
        loaded.m_142466_(saved);
        assertEquals(8, loaded.calculateStressApplied());
        saved.m_128473_("TrainLoad");
        loaded.m_142466_(saved);
        assertEquals(16, loaded.calculateStressApplied());
    }

    @Test
    void trainTopSpeedIsScaledByTheBestReportedDrive() throws Exception {
        Train train = new Train(UUID.randomUUID());
        Carriage first = new Carriage(train), second = new Carriage(train);
        assertEquals(0, train.maxSpeed());
        TrainPower.report(train, first, .5f, 1);
        TrainPower.report(train, second, .25f, 1);
        assertEquals(1.4f * .5f, train.maxSpeed(), 1e-6);
        assertEquals(.7f * .5f, train.maxTurnSpeed(), 1e-6);

        Train loaded = Train.read(train.write(new DimensionPalette()), Map.of(), new DimensionPalette());
        Carriage a = new Carriage(loaded), b = new Carriage(loaded);
        TrainPower.report(loaded, a, .1f, 1);
        assertEquals(1.4f * .5f, loaded.maxSpeed(), 1e-6);
        TrainPower.report(loaded, b, .2f, 1);
        assertEquals(1.4f * .2f, loaded.maxSpeed(), 1e-6);

        TorqueRailsCommon.toggleBypassEngine();
        assertEquals(1.4f, loaded.maxSpeed(), 1e-6);
        TorqueRailsCommon.toggleBypassEngine();
        float[] client = new float[1];
        Thread render = new Thread(() -> client[0] = loaded.maxSpeed(), "Render thread");
        render.start();
        render.join();
        assertEquals(1.4f, client[0], 1e-6);
        loaded.handcar = true;
        assertEquals(1.4f, loaded.maxSpeed(), 1e-6);
    }
}
