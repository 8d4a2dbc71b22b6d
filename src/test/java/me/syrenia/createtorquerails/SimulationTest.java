/*
 * Checks the life cycle of the carriage simulation as seen through SimulationHooks. Start, tick
 * and stop events follow the entity, a changed contraption and a server stop. Engine speeds reach
 * saved tags, and a block entity sync packet goes out once within the first few ticks. The test
 * also covers the train top speed that carriage engines allow, and shows that a failing hook still
 * lets the createaddition energy managers start, tick and go. Every hook registered here stays
 * registered for the rest of the run, so EVENTS is cleared before each check.
 */
package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mrh0.createaddition.energy.network.*;
import com.simibubi.create.api.behaviour.movement.*;
import com.simibubi.create.content.kinetics.deployer.*;
import com.simibubi.create.content.kinetics.motor.*;
import com.simibubi.create.content.trains.entity.*;
import java.util.*;
import me.syrenia.createtorquerails.network.*;
import me.syrenia.createtorquerails.simulation.*;
import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.lifecycle.*;
import org.junit.jupiter.api.*;

class SimulationTest {
    /**
     * Filled by the hook registered in the static block. Tests clear it right before the ticks
     * they check.
     */
    static final List<String> EVENTS = new ArrayList<>();

    static {
        SimulationHooks.register(new SimulationHooks.Hook() {
            public void onStart(Level level) { EVENTS.add("start"); }
            public void afterTick(Level level) { EVENTS.add("tick"); }
            public void onStop(Level level) { EVENTS.add("stop"); }
        });
    }

    static long packets(CarriageContraptionEntity entity) {
        // Counts only the sync packets for this entity, by entity id, among all packets sent on
        // the channel.
        return TorqueRailsNetwork.CHANNEL.sent.stream().filter(p -> ((ContraptionBlockEntitySyncPacket) p).entityId() == entity.m_19879_()).count();
    }

    @Test
    void simulationLivesWithItsEntityAndContraption() {
        Block deployingMotor = new CreativeMotorBlock(BlockBehaviour.Properties.m_284310_());
        // Giving this motor deployer movement behaviour makes it an actor, so the engine beside it
        // can be compared with the engine beside the plain motor.
        MovementBehaviour.REGISTRY.register(deployingMotor, new DeployerMovementBehaviour());
        BlockPos actor = MOTOR.offset(0, 2, 0), actorEngine = ENGINE.offset(0, 2, 0);
        SERVER.tick();
        CarriageContraptionEntity entity = carriage(1, 64, Map.of(MOTOR, motor(), ENGINE, engine(),
                actor, deployingMotor.m_49966_().m_61124_(CreativeMotorBlock.FACING, Direction.EAST), actorEngine, engine()));
        EVENTS.clear();
        SERVER.tick();
        // The first tick with the carriage starts the simulation and then runs a tick, in that
        // order.
        assertEquals(List.of("start", "tick"), EVENTS);

        entity.writeSpawnData(new FriendlyByteBuf());
        // The spawn data leaves "Speed" out of the engine's block tag, while a save writes 64. The
        // engine beside the actor saves 0.
        assertFalse(entity.getContraption().getBlocks().get(ENGINE).f_74677_().m_128441_("Speed"));
        assertEquals(64, savedBlock(entity, ENGINE).m_128457_("Speed"));
        assertEquals(0, savedBlock(entity, actorEngine).m_128457_("Speed"));

        assertEquals(0, packets(entity));
        for (int i = 0; i < 3; i++) SERVER.tick();
        // One sync packet goes out within three ticks, and none more in the next four.
        assertEquals(1, packets(entity));
        for (int i = 0; i < 4; i++) SERVER.tick();
        assertEquals(1, packets(entity));

        entity.setContraption(new CarriageContraption());
        EVENTS.clear();
        SERVER.tick();
        // Replacing the contraption stops the old simulation before starting a new one.
        assertEquals(List.of("stop", "start", "tick"), EVENTS);
        entity.discard();
        SERVER.tick();
        assertEquals("stop", EVENTS.get(EVENTS.size() - 1));

        carriage(1, 0, Map.of());
        SERVER.tick();
        EVENTS.clear();
        // Stopping the server stops the simulation of the carriage still present.
        SERVER.stop();
        assertEquals(List.of("stop"), EVENTS);
        clearWorld();
    }

    /** The train's top speed as a fraction of its full one, two ticks after its carriage appears. */
    static float drive(int carriages, int rpm, Map<BlockPos, BlockState> blocks) {
        // The entity is discarded before the speed is read, and its carriage and train are still
        // reached through it.
        CarriageContraptionEntity entity = carriage(carriages, rpm, blocks);
        SERVER.tick();
        SERVER.tick();
        entity.discard();
        return entity.getCarriage().train.maxSpeed() / 1.4f;
    }

    @Test
    void carriageEnginesSetTheTrainsTopSpeed() {
        assertEquals(.25f, drive(1, 64, Map.of(MOTOR, motor(), ENGINE, engine())), 1e-6);
        assertEquals(1, drive(1, 256, Map.of(MOTOR, motor(), ENGINE, engine())), 1e-6);
        assertEquals(0, drive(1, 256, Map.of(MOTOR, motor())));
        // With 1100 carriages at 256 rpm the drive is expected to be 0.
        assertEquals(0, drive(1100, 256, Map.of(MOTOR, motor(), ENGINE, engine())));
        // The creative engine gives full drive with no motor at rpm 0.
        assertEquals(1, drive(1, 0, Map.of(MOTOR, TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE.get().m_49966_())), 1e-6);

        BlockPos second = ENGINE.m_122030_(1);
        CarriageContraptionEntity entity = carriage(3, 64, Map.of(MOTOR, motor(), ENGINE, engine(), second, engine()));
        SERVER.tick();
        // With three carriages and two engines each engine saves a TrainLoad of 24, which matches
        // 3 × 16 / 2.
        assertEquals(24, savedBlock(entity, second).m_128457_("TrainLoad"));
        entity.discard();
    }

    @Test
    void hooksThatFailDontStopCraftsAndAdditionsManagers() {
        // The flag is an array so the hook can read it and the test can turn it off at the end.
        boolean[] failing = {true};
        SimulationHooks.register(new SimulationHooks.Hook() {
            public void onStart(Level level) { if (failing[0]) throw new IllegalStateException(); }
            public void afterTick(Level level) { onStart(level); }
            public void onStop(Level level) { onStart(level); }
        });
        SERVER.tick();
        CarriageContraptionEntity entity = carriage(1, 0, Map.of());
        SERVER.tick();
        // No energy manager exists before the mod is marked as loaded.
        assertTrue(EnergyNetworkManager.instances.isEmpty());
        ModList.get().getMods().add("createaddition");
        // Marking the mod as loaded and posting common setup lets the next simulation start create
        // a manager.
        ModLoader.post(new FMLCommonSetupEvent());
        entity.setContraption(new CarriageContraption());
        SERVER.tick();
        SERVER.tick();
        // One manager is expected, ticked by the two server ticks after the contraption is
        // replaced.
        assertEquals(List.of(2), EnergyNetworkManager.instances.values().stream().map(manager -> manager.ticks).toList());
        entity.discard();
        SERVER.tick();
        // Discarding the entity removes its manager, even though every call of the failing hook
        // throws.
        assertTrue(EnergyNetworkManager.instances.isEmpty());
        failing[0] = false;
    }
}
