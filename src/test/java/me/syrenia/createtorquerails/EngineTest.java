/*
 * Checks the train engine and the creative train engine. They place from the player's look and
 * sneaking, turn and mirror their FACING and BASE, give a shape and shaft sides, and make or skip
 * a block entity. It also checks how the engine's drive fraction and stress follow the motor's rpm
 * and the train load, and how a train's top speed follows the best reported drive. place builds a
 * placement context from a fresh player. drivenEngine builds a new level each time, with a
 * creative motor at MOTOR turning an engine at ENGINE.
 */
package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.*;
import static me.syrenia.createtorquerails.engine.TrainEngineBlock.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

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

    static BlockState place(Block block, double x, double y, double z, boolean sneaking) {
        ServerPlayer player = player();
        // The look vector chooses the placement. For example, (.2, -1, .3) without sneaking gives
        // FACING UP and BASE NORTH, and sneaking turns FACING to DOWN.
        player.look = new Vec3(x, y, z);
        player.setShiftKeyDown(sneaking);
        return block.m_5573_(new BlockPlaceContext(player));
    }

    /**
     * Returns FACING first and BASE second, which is the order every assertion below uses.
     */
    static List<Direction> sides(BlockState state) { return List.of(state.m_61143_(FACING), state.m_61143_(BASE)); }

    /**
     * Picks box number `box` from the shape, reads minX for coordinate 0 or minZ for 1, and scales
     * by 16 into pixels. A minZ of 0.1875 gives 3.0.
     */
    static double box(Block block, BlockState state, int box, int coordinate) {
        AABB shape = block.m_5940_(state, null, null, null).boxes.get(box);
        return new double[] {shape.minX, shape.minZ}[coordinate] * 16;
    }

    @Test
    void trainEnginePlacesTurnsAndConnectsAlongItsFacing() {
        TrainEngineBlock block = TorqueRailsBlocks.TRAIN_ENGINE.get();
        BlockState up = place(block, .2, -1, .3, false), west = place(block, 1, .1, -.3, false);
        assertEquals(List.of(UP, NORTH), sides(up));
        assertEquals(DOWN, place(block, .2, -1, .3, true).m_61143_(FACING));
        assertEquals(WEST, west.m_61143_(FACING));
        // A quarter turn clockwise is expected to change BASE from WEST to NORTH, while FACING UP
        // stays.
        assertEquals(List.of(UP, NORTH), sides(block.m_6843_(up.m_61124_(BASE, WEST), Rotation.CLOCKWISE_90)));
        // A LEFT_RIGHT mirror is expected to change FACING from SOUTH to NORTH and BASE from NORTH
        // to SOUTH.
        assertEquals(List.of(NORTH, SOUTH), sides(block.m_6943_(up.m_61124_(FACING, SOUTH), Mirror.LEFT_RIGHT)));
        assertEquals(List.of(3.0, 3.0, 13.0), List.of(box(block, west, 1, 1), box(block, west.m_61124_(FACING, SOUTH), 1, 0), box(block, up.m_61124_(BASE, SOUTH), 0, 1)));
        // The west-facing engine has shafts at both ends of its axis, EAST and WEST, but not UP.
        assertEquals(List.of(true, true, false), List.of(block.hasShaftTowards(null, null, west, EAST), block.hasShaftTowards(null, null, west, WEST), block.hasShaftTowards(null, null, west, UP)));
        assertEquals(Axis.X, block.getRotationAxis(west));
        assertSame(TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get(), block.m_142194_(BlockPos.ZERO, west).m_58903_());
    }

    @Test
    void creativeEnginePlacesLikeTheEngineWithoutBlockEntity() {
        CreativeTrainEngineBlock block = TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE.get();
        // Sneaking with look (-.2, 1, -.3) gives FACING UP and BASE SOUTH for the creative engine.
        BlockState up = place(block, -.2, 1, -.3, true);
        assertEquals(List.of(UP, SOUTH), sides(up));
        assertEquals(EAST, place(block, -1, 0, .1, false).m_61143_(FACING));
        assertEquals(List.of(UP, NORTH), sides(block.m_6843_(up, Rotation.CLOCKWISE_180)));
        assertEquals(WEST, block.m_6943_(up.m_61124_(FACING, EAST), Mirror.FRONT_BACK).m_61143_(FACING));
        assertEquals(13, box(block, up, 0, 1));
        // Unlike the train engine, the creative state is expected to have no block entity.
        assertFalse(up.m_155947_());
    }

    /** An engine driven at {@code rpm} by a creative motor beside it. */
    static TrainEngineBlockEntity drivenEngine(int rpm) {
        ServerLevel level = new ServerLevel(SERVER);
        level.m_7731_(MOTOR, motor(), 3);
        level.m_7731_(ENGINE, engine(), 3);
        CreativeMotorBlockEntity motor = (CreativeMotorBlockEntity) level.m_7702_(MOTOR);
        CompoundTag speed = new CompoundTag();
        speed.putInt("ScrollValue", rpm);
        motor.m_142466_(speed);
        // With reActivateSource set, the one tick applies the loaded ScrollValue to the network
        // before the engine is read.
        motor.reActivateSource = true;
        motor.tick();
        return (TrainEngineBlockEntity) level.m_7702_(ENGINE);
    }

    @Test
    void engineDriveAndLoadFollowItsSpeedAndTheNetwork() {
        TrainEngineBlockEntity engine = drivenEngine(64);
        // At 64 rpm the drive is .25, or 64 / 256, the stress is 16 and the theoretical drive is
        // 1.
        assertEquals(List.of(.25f, 16f, 1f), List.of(engine.driveFraction(), engine.calculateStressApplied(), engine.theoreticalDriveFraction()));
        engine.setTrainLoad(100000);
        assertTrue(engine.isOverStressed());
        // With a train load of 100000 the engine is over-stressed, so its drive drops to 0.
        assertEquals(0, engine.driveFraction());
        // The theoretical drive is 16384 × 64 / 100000 / 256, about 0.041.
        assertEquals(16384f * 64 / 100000 / 256, engine.theoreticalDriveFraction(), 1e-6);
        AllConfigs.server().kinetics.disableStress.set(true);
        assertEquals(1, engine.theoreticalDriveFraction());
        // disableStress is set back so later tests see stress counted again.
        AllConfigs.server().kinetics.disableStress.set(false);
        engine.setTrainLoad(0);
        assertEquals(1, engine.theoreticalDriveFraction());
        // At 512 rpm the drive would be 512 / 256 = 2, but it is capped at 1.
        assertEquals(1, drivenEngine(512).driveFraction());

        engine.setTrainLoad(8);
        CompoundTag saved = engine.m_187480_();
        TrainEngineBlockEntity loaded = drivenEngine(0);
        // A saved TrainLoad of 8 is restored as the stress applied.
        loaded.m_142466_(saved);
        assertEquals(8, loaded.calculateStressApplied());
        saved.m_128473_("TrainLoad");
        loaded.m_142466_(saved);
        // Once the TrainLoad key is removed, loading falls back to the stress of 16.
        assertEquals(16, loaded.calculateStressApplied());
    }

    @Test
    void trainTopSpeedIsScaledByTheBestReportedDrive() throws Exception {
        Train train = new Train(UUID.randomUUID());
        Carriage first = new Carriage(train), second = new Carriage(train);
        // A train with no reports has top speed 0.
        assertEquals(0, train.maxSpeed());
        TrainPower.report(train, first, .5f, 1);
        TrainPower.report(train, second, .25f, 1);
        // The best of .5 and .25 is used, so the top speed is 1.4 × .5 = .7 and the turn speed is
        // .7 × .5 = .35.
        assertEquals(List.of(1.4f * .5f, .7f * .5f), List.of(train.maxSpeed(), train.maxTurnSpeed()));

        Train loaded = Train.read(train.write(new DimensionPalette()), Map.of(), new DimensionPalette());
        Carriage a = new Carriage(loaded), b = new Carriage(loaded);
        TrainPower.report(loaded, a, .1f, 1);
        // After write and read, a lower .1 report keeps .5, but a later .2 report from the other
        // carriage sets .2.
        assertEquals(1.4f * .5f, loaded.maxSpeed());
        TrainPower.report(loaded, b, .2f, 1);
        assertEquals(1.4f * .2f, loaded.maxSpeed());

        TorqueRailsCommon.toggleBypassEngine();
        assertEquals(1.4f, loaded.maxSpeed());
        // The toggle is called again to restore the bypass, because the flag is shared with every
        // other test.
        TorqueRailsCommon.toggleBypassEngine();
        float[] client = new float[1];
        // Read from a thread named "Render thread", the top speed is 1.4, unscaled by the .2
        // drive.
        Thread render = new Thread(() -> client[0] = loaded.maxSpeed(), "Render thread");
        render.start();
        render.join();
        assertEquals(1.4f, client[0]);
        loaded.handcar = true;
        // A handcar is expected to get the full 1.4 as well.
        assertEquals(1.4f, loaded.maxSpeed());
    }
}
