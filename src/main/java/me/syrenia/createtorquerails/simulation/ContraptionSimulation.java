package me.syrenia.createtorquerails.simulation;

import com.mojang.logging.LogUtils;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.Create;
import com.simibubi.create.api.behaviour.movement.MovementBehaviour;
import com.simibubi.create.api.contraption.storage.fluid.MountedFluidStorage;
import com.simibubi.create.api.contraption.storage.item.MountedItemStorage;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.MountedStorageManager;
import com.simibubi.create.content.contraptions.actors.contraptionControls.ContraptionControlsMovement;
import com.simibubi.create.content.contraptions.actors.harvester.HarvesterMovementBehaviour;
import com.simibubi.create.content.contraptions.actors.psi.PortableStorageInterfaceMovement;
import com.simibubi.create.content.contraptions.actors.seat.SeatMovementBehaviour;
import com.simibubi.create.content.contraptions.actors.trainControls.ControlsMovementBehaviour;
import com.simibubi.create.content.contraptions.bearing.StabilizedBearingMovementBehaviour;
import com.simibubi.create.content.decoration.slidingDoor.SlidingDoorMovementBehaviour;
import com.simibubi.create.content.fluids.tank.BoilerData;
import com.simibubi.create.content.fluids.tank.FluidTankBlock;
import com.simibubi.create.content.fluids.tank.FluidTankBlockEntity;
import com.simibubi.create.content.kinetics.base.BlockBreakingMovementBehaviour;
import com.simibubi.create.content.kinetics.base.GeneratingKineticBlockEntity;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;
import com.simibubi.create.content.kinetics.deployer.DeployerMovementBehaviour;
import com.simibubi.create.content.kinetics.steamEngine.PoweredShaftBlock;
import com.simibubi.create.content.kinetics.steamEngine.SteamEngineBlock;
import com.simibubi.create.content.logistics.funnel.FunnelMovementBehaviour;
import com.simibubi.create.content.redstone.contact.ContactMovementBehaviour;
import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;
import com.simibubi.create.content.trains.entity.Train;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.syrenia.createtorquerails.TorqueRailsBlocks;
import me.syrenia.createtorquerails.TorqueRailsConfig;
import me.syrenia.createtorquerails.engine.TrainEngineBlockEntity;
import me.syrenia.createtorquerails.engine.TrainPower;
import me.syrenia.createtorquerails.mixin.ContraptionAccessor;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * Simulates a contraption's block entities on a separate simulation level:
 * ticks them, bridges the contraption's mounted item/fluid storages to them,
 * reports train engine power and writes their state back into the
 * {@link Contraption}.
 */
public class ContraptionSimulation {
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Logs the contraption's state this many ticks after it starts up. */
    private static final int[] DEBUG_DUMP_TICKS = {1, 40};
    /** Logs a summary this often (ticks), in addition to start-up and dumps. */
    private static final int DEBUG_SUMMARY_INTERVAL = 400;

    /**
     * Bound on the neighbour shape-update cascade after a contraption block
     * changes state, so the cascade always terminates.
     */
    private static final int MAX_SHAPE_UPDATE_DEPTH = 8;

    /**
     * How often (ticks) the engines' train load estimate is refreshed — the
     * train's stress demand spread over its engines.
     */
    private static final int LOAD_UPDATE_INTERVAL = 20;

    private final String label;
    private final AbstractContraptionEntity entity;
    private final Contraption contraption;
    private final ContraptionSimulationLevel level;

    /**
     * One block entity ticking in the simulation, with the ticker its block
     * state provides for it.
     */
    private record Ticking<T extends BlockEntity>(T blockEntity, BlockEntityTicker<T> ticker) {
        void tick() {
            ticker.m_155252_(blockEntity.m_58904_(), blockEntity.m_58899_(), blockEntity.m_58900_(), blockEntity);
        }
    }

    /** The last synced kinetic state of a block entity, for dirty checks. */
    private record KineticState(float speed, boolean overStressed) {}

    private final List<Ticking<?>> ticking = new ArrayList<>();
    private final List<KineticBlockEntity> kineticBlockEntities = new ArrayList<>();
    private final List<StorageBridge<?>> storageBridges = new ArrayList<>();
    /**
     * Keyed by position. Entries are not removed when a block entity is.
     */
    private final Map<BlockPos, KineticState> lastSyncedKinetics = new HashMap<>();
    private final Set<BlockPos> changed = new HashSet<>();
    private final List<TrainEngineBlockEntity> engines = new ArrayList<>();
    /**
     * Set only in the constructor and never cleared.
     */
    private boolean creativeEngine;
    /** Our engines' best drive fraction as of the last tick. */
    private float drive;

    /**
     * These counters only feed the log lines.
     */
    private int ticks;
    private int storagePulls, storagePushes;
    private int blockStateChanges, deniedBlockChanges;
    private int writeBacks;

    public ContraptionSimulation(String label, AbstractContraptionEntity entity, Contraption contraption) {
        this.label = label;
        this.entity = entity;
        this.contraption = contraption;
        this.level = new ContraptionSimulationLevel(entity.m_9236_(), this, contraption);

        // Hooks start before any block entity is created against the level.
        SimulationHooks.start(level);

        Map<String, Integer> fluidBlocks = new HashMap<>();
        // The first pass only counts fluid blocks and detects a creative engine, which is done
        // before any block entity exists.
        for (StructureTemplate.StructureBlockInfo info : contraption.getBlocks().values()) {
            if (info.f_74676_().m_60734_() instanceof LiquidBlock) {
                // Counts are keyed by the block's string form.
                fluidBlocks.merge(info.f_74676_().m_60734_().toString(), 1, Integer::sum);
            }
            if (info.f_74676_().m_60713_(TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE.get()))
                creativeEngine = true;
        }
        LOGGER.debug("Contraption sim [{}] starting: {} blocks in contraption, fluid blocks: {}", label,
                contraption.getBlocks().size(), fluidBlocks);

        for (StructureTemplate.StructureBlockInfo info : contraption.getBlocks().values()) {
            BlockEntity be = createBlockEntity(info);
            if (be != null)
                add(be);
        }

        setUpSteamEngines();
        // Bridging runs after the shaft swap so that every bridge binds to the block entity that
        // finally sits at its position.
        bridgeStorages();

        LOGGER.debug(
                "Contraption sim [{}] started: {} block entities, {} ticked, {} kinetic, {} storages bridged, {} train engines{}",
                label, level.blockEntities.size(), ticking.size(), kineticBlockEntities.size(),
                storageBridges.size(), engines.size(), creativeEngine ? " + creative train engine" : "");
    }

    public Contraption contraption() {
        return contraption;
    }

    /** Registers a block entity in the simulation and queues it if it ticks. */
    private void add(BlockEntity be) {
        BlockPos pos = be.m_58899_();
        level.blockEntities.put(pos, be);
        if (be instanceof KineticBlockEntity kbe)
            kineticBlockEntities.add(kbe);
        if (be instanceof TrainEngineBlockEntity engine) engines.add(engine);
        // Blocks excluded by shouldTick never get a ticker. A block whose state has no ticker is
        // still registered, just not ticked.
        Ticking<?> tick = shouldTick(be.m_58900_()) ? tickerFor(be) : null;
        if (tick != null)
            ticking.add(tick);
        LOGGER.debug("Contraption sim [{}]   {} {} kinetic={} ticked={}{}", label, pos, be.m_58900_().m_60734_(),
                be instanceof KineticBlockEntity, tick != null,
                be instanceof KineticBlockEntity kinetic ? " generatedSpeed=" + generatedSpeedForLog(kinetic) : "");
    }

    /** A block entity's generated speed for logging, or the exception computing it threw. */
    private static String generatedSpeedForLog(KineticBlockEntity be) {
        try {
            // Exceptions are caught so logging a generator can never abort registration.
            return String.valueOf(be.getGeneratedSpeed());
        } catch (Exception e) {
            return "<" + e + ">";
        }
    }

    /** Forgets whatever occupies {@code pos} in the simulation. */
    private void remove(BlockPos pos) {
        // Removing an empty position is a no-op.
        BlockEntity be = level.blockEntities.remove(pos);
        if (be == null)
            return;
        kineticBlockEntities.remove(be);
        engines.remove(be);
        // Block entities are matched by identity, not by equality.
        ticking.removeIf(tick -> tick.blockEntity() == be);
    }

    /**
     * Whether the simulation should tick this block's own ticker. Blocks whose
     * movement behaviour acts on the world while moving
     * ({@link #actsOnWorldWhileMoving}) are not ticked here.
     */
    private static boolean shouldTick(BlockState state) {
        MovementBehaviour bv = MovementBehaviour.REGISTRY.get(state);
        return bv == null || !actsOnWorldWhileMoving(bv);
    }

    /**
     * Movement behaviours that act on the world by themselves while the
     * contraption moves; their block entities are left out of the simulation's
     * ticking.
     */
    private static boolean actsOnWorldWhileMoving(MovementBehaviour bv) {
        return bv instanceof BlockBreakingMovementBehaviour
                || bv instanceof HarvesterMovementBehaviour
                || bv instanceof DeployerMovementBehaviour
                || bv instanceof PortableStorageInterfaceMovement
                || bv instanceof ContraptionControlsMovement
                || bv instanceof ControlsMovementBehaviour
                || bv instanceof SeatMovementBehaviour
                || bv instanceof ContactMovementBehaviour
                || bv instanceof StabilizedBearingMovementBehaviour
                || bv instanceof SlidingDoorMovementBehaviour
                || bv instanceof FunnelMovementBehaviour;
    }

    /** Creates the block entity a structure block would get if placed, or null. */
    @Nullable
    private BlockEntity createBlockEntity(StructureTemplate.StructureBlockInfo info) {
        BlockState state = info.f_74676_();
        // Blocks without a block entity produce null and are never simulated.
        if (!state.m_155947_() || !(state.m_60734_() instanceof EntityBlock entityBlock))
            return null;
        try {
            BlockEntity be = entityBlock.m_142194_(info.f_74675_(), state);
            if (be == null)
                return null;
            be.m_142339_(level);
            if (info.f_74677_() != null) {
                CompoundTag nbt = info.f_74677_().m_6426_();
                // The LastKnownPos key is removed before the tag is loaded into the new block
                // entity.
                nbt.m_128473_("LastKnownPos");
                be.m_142466_(nbt);
            }
            if (be instanceof KineticBlockEntity kbe) {
                // Drop the kinetic state parsed from the contraption and have
                // the speed recomputed in the simulation.
                kbe.clearKineticInformation();
                kbe.updateSpeed = true;
            }
            if (be instanceof GeneratingKineticBlockEntity generator)
                generator.reActivateSource = true;
            return be;
        } catch (Exception e) {
            LOGGER.error("Contraption sim [{}] couldn't create block entity for {} at {}, leaving it out",
                    label, state, info.f_74675_(), e);
            return null;
        }
    }

    @Nullable
    @SuppressWarnings({"rawtypes", "unchecked"})
    private <T extends BlockEntity> Ticking<T> tickerFor(T be) {
        // The cast is unchecked because the state returns a ticker typed by the block entity type
        // passed in.
        BlockEntityTicker<T> ticker = (BlockEntityTicker<T>) be.m_58900_().m_155944_(level, be.m_58903_());
        return ticker == null ? null : new Ticking<>(be, ticker);
    }

    /**
     * Powers steam engines sitting on the contraption: swaps the valid shaft
     * an engine faces for its powered-shaft equivalent, creates that shaft's
     * block entity in the simulation, and updates the boiler state of the tank
     * behind the engine against the simulation level.
     */
    private void setUpSteamEngines() {
        // Iterate a snapshot: upgrading a shaft mutates the structure map.
        for (StructureTemplate.StructureBlockInfo info : List.copyOf(contraption.getBlocks().values())) {
            BlockState engineState = info.f_74676_();
            if (!AllBlocks.STEAM_ENGINE.has(engineState))
                continue;
            BlockPos enginePos = info.f_74675_();
            BlockPos shaftPos = SteamEngineBlock.getShaftPos(engineState, enginePos);
            StructureTemplate.StructureBlockInfo shaftInfo = contraption.getBlocks().get(shaftPos);
            BlockState shaftState = shaftInfo == null ? null : shaftInfo.f_74676_();
            String outcome;
            // The shaft must be a block on the contraption itself and valid for this engine.
            // Otherwise the engine is left unpowered, but its tank is still updated.
            if (shaftState == null || !SteamEngineBlock.isShaftValid(engineState, shaftState)) {
                outcome = "no valid shaft on the contraption";
            } else if (AllBlocks.POWERED_SHAFT.has(shaftState)) {
                outcome = "already powered";
            } else {
                BlockState poweredState = PoweredShaftBlock.getEquivalent(shaftState);
                // The powered shaft replaces the block with no block entity data.
                entity.setBlock(shaftPos, new StructureTemplate.StructureBlockInfo(shaftPos, poweredState, null));
                // The old block entity is removed before the powered one is added. Both are keyed
                // by the same position, so the reverse order would remove the new one.
                remove(shaftPos);
                BlockEntity poweredShaft = createBlockEntity(
                        new StructureTemplate.StructureBlockInfo(shaftPos, poweredState, null));
                if (poweredShaft != null)
                    add(poweredShaft);
                outcome = "powered";
            }
            // Let the tank behind the engine re-evaluate its boiler against
            // the simulation level.
            FluidTankBlock.updateBoilerState(engineState, level,
                    enginePos.m_121945_(SteamEngineBlock.getFacing(engineState).m_122424_()));
            LOGGER.debug("Contraption sim [{}]   steam engine at {} -> shaft at {}: {}", label, enginePos,
                    shaftPos, outcome);
        }
    }

    /**
     * Bridges every mounted fluid and item storage of the contraption to the
     * simulated block entity at its position, where one matches.
     */
    private void bridgeStorages() {
        MountedStorageManager storage = contraption.getStorage();
        storage.getFluids().storages.forEach((pos, fluidStorage) -> bridge(pos, fluidStorage, null));
        storage.getAllItemStorages().forEach((pos, itemStorage) -> bridge(pos, null, itemStorage));
    }

    private void bridge(BlockPos pos, @Nullable MountedFluidStorage fluids, @Nullable MountedItemStorage items) {
        BlockEntity be = level.blockEntities.get(pos);
        StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(pos);
        // A storage without a simulated block entity or contraption block is skipped without
        // logging.
        if (be == null || info == null)
            return;
        // Exactly one of fluids and items is non-null. A null bridge means the block entity did
        // not match the storage.
        StorageBridge<?> bridge = fluids != null ? StorageBridge.Fluids.create(level, pos, info.f_74676_(), be, fluids)
                : StorageBridge.Items.create(level, pos, info.f_74676_(), be, items);
        if (bridge != null)
            storageBridges.add(bridge);
        LOGGER.debug("Contraption sim [{}]   {} storage at {} {}", label, fluids != null ? "fluid" : "item", pos,
                bridge != null ? "bridged: " + bridge.describe(level)
                        : "not bridged (block entity doesn't mount as a matching storage)");
    }

    /** Server tick: drive the ticking block entities and mirror the results. */
    public void tick() {
        ticks++;
        // Storages are pulled before ticking so block entities see the contraption's current
        // contents. They are pushed after ticking and power reporting so the results land back in
        // the contraption in the same tick.
        for (StorageBridge<?> bridge : storageBridges) {
            if (bridge.pull(level))
                storagePulls++;
        }
        // An explicit iterator lets a failing ticker be removed mid-loop. A ticker that throws
        // once is dropped for the rest of the simulation, but its block entity stays registered.
        for (Iterator<Ticking<?>> iterator = ticking.iterator(); iterator.hasNext();) {
            Ticking<?> tick = iterator.next();
            try {
                tick.tick();
            } catch (Exception e) {
                LOGGER.error("Contraption sim [{}] tick of {} at {} failed, dropping it from the simulation",
                        label, tick.blockEntity().m_58900_(), tick.blockEntity().m_58899_(), e);
                iterator.remove();
            }
        }
        SimulationHooks.afterTick(level);
        reportTrainPower();
        for (StorageBridge<?> bridge : storageBridges) {
            if (bridge.push(level))
                storagePushes++;
        }

        // Each dump tick matches exactly once, so dumps happen on ticks 1 and 40 only.
        for (int dumpTick : DEBUG_DUMP_TICKS) {
            if (ticks == dumpTick)
                dumpState();
        }
        // Ticks is incremented first, so the summary is first logged at 400, never at 0.
        if (ticks % DEBUG_SUMMARY_INTERVAL == 0)
            logSummary();
    }

    /**
     * Handles a right-click on a contraption block by running the block's
     * {@code use} against the simulation level. A sneaking player holding an
     * item in either hand is not handled.
     *
     * @return whether the interaction was consumed
     */
    public boolean useBlock(Player player, BlockPos localPos, Direction side, InteractionHand hand) {
        BlockState state = level.m_8055_(localPos);
        if (state.m_60795_())
            return false;
        // Sneaking with both hands empty is still handled.
        if (player.m_36341_()) {
            if (!player.m_21205_().m_41619_() || !player.m_21206_().m_41619_())
                return false;
        }
        // Refresh the simulated storages with the contraption's contents
        // before the interaction, and push the results back afterwards.
        for (StorageBridge<?> bridge : storageBridges) {
            if (bridge.pull(level))
                storagePulls++;
        }
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(localPos).m_231075_(side, 0.5), side, localPos, false);
        InteractionResult result;
        try {
            result = state.m_60664_(level, player, hand, hit);
        } catch (Exception e) {
            LOGGER.error("Contraption sim [{}] using {} at {} failed", label, state, localPos, e);
            // A failed use reports the interaction as not consumed.
            return false;
        }
        for (StorageBridge<?> bridge : storageBridges) {
            if (bridge.push(level))
                storagePushes++;
        }
        LOGGER.debug("Contraption sim [{}] {} used {} at {}: {}", label, player.m_7755_().getString(),
                state.m_60734_(), localPos, result);
        return result.m_19077_();
    }

    /**
     * Spawns a copy of an {@link ItemEntity} or {@link ExperienceOrb} the
     * simulation spawned into the contraption entity's world, at the global
     * position matching its contraption-local one. Other entities are not
     * spawned. Returns whether the world accepted it.
     */
    boolean spawnInWorld(Entity spawned) {
        Level world = entity.m_9236_();
        // A partial tick of 1.0 places the spawn at the entity's current position.
        Vec3 pos = entity.toGlobalVector(spawned.m_20182_(), 1.0f);
        Entity result;
        if (spawned instanceof ItemEntity item) {
            ItemEntity copy = new ItemEntity(world, pos.f_82479_, pos.f_82480_, pos.f_82481_,
                    item.m_32055_().m_41777_());
            copy.m_32060_();
            result = copy;
        } else if (spawned instanceof ExperienceOrb orb) {
            result = new ExperienceOrb(world, pos.f_82479_, pos.f_82480_, pos.f_82481_, orb.m_20801_());
        } else {
            LOGGER.debug("Contraption sim [{}] didn't spawn {} from the simulation", label, spawned);
            return false;
        }
        return world.m_7967_(result);
    }

    /**
     * Reports this contraption's engines' drive to its train, and keeps the
     * engines' train load estimate fresh.
     */
    private void reportTrainPower() {
        // Only carriage contraptions that currently have a carriage report power. For any other
        // entity, drive keeps its last value, which is 0 if it was never set.
        if (!(entity instanceof CarriageContraptionEntity carriageEntity)
                || carriageEntity.getCarriage() == null)
            return;
        Carriage carriage = carriageEntity.getCarriage();
        Train train = carriage.train;

        // Drive is rebuilt from scratch every tick. A creative engine pins it at 1.0, and
        // otherwise the strongest engine wins, because engine fractions are combined with max
        // rather than summed. With no engines and no creative engine, 0 is reported.
        drive = creativeEngine ? 1.0f : 0.0f;
        for (TrainEngineBlockEntity engine : engines)
            drive = Math.max(drive, engine.driveFraction());
        TrainPower.report(train, carriage, drive, engines.size());

        // Runs on ticks 1, 21, 41 and so on, so engines get a load on the very first tick instead
        // of waiting a full interval. The load is the whole train's demand spread over every
        // engine on the train, not just this carriage's: for example 3 carriages at 64 each with 2
        // engines train-wide gives 96 per engine. Max(1, …) keeps the divisor above zero if the
        // train reports no engines.
        if (ticks % LOAD_UPDATE_INTERVAL == 1 && !engines.isEmpty()) {
            float load = (float) (TorqueRailsConfig.STRESS_PER_CARRIAGE.get() * train.carriages.size()
                    / Math.max(1, TrainPower.engineCount(train)));
            for (TrainEngineBlockEntity engine : engines)
                engine.setTrainLoad(load);
        }
    }

    /** Next client update must include this contraption block's block entity data. */
    void markChanged(BlockPos pos) {
        changed.add(pos);
    }

    /**
     * Changes the state of a contraption block, as long as the block itself
     * stays the same: the block entity gets the new state, and neighbours get
     * their shapes updated, cascading up to {@link #MAX_SHAPE_UPDATE_DEPTH}.
     *
     * @return whether the contraption actually changed
     */
    boolean changeBlockState(BlockPos pos, BlockState newState) {
        return changeBlockState(pos, newState, 0);
    }

    private boolean changeBlockState(BlockPos pos, BlockState newState, int depth) {
        StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(pos);
        BlockState current = level.m_8055_(pos);
        // If the position has no contraption block, the change stops there, so a cascade never
        // reaches blocks outside the contraption. States are compared by identity, so re-applying
        // the current state does nothing and cascades nothing.
        if (info == null || current == newState)
            return false;
        // Only state changes within the same block are allowed.
        if (current.m_60734_() != newState.m_60734_()) {
            deniedBlockChanges++;
            LOGGER.debug("Contraption sim [{}] refused block change at {}: {} -> {}", label, pos, current,
                    newState);
            return false;
        }
        // The block's existing block entity data is kept with the new state.
        entity.setBlock(pos, new StructureTemplate.StructureBlockInfo(pos, newState, info.f_74677_()));
        ActorStates.update(contraption, pos, newState);
        BlockEntity be = level.blockEntities.get(pos);
        if (be != null) {
            be.m_155250_(newState);
            // Only positions with a simulated block entity are queued for client updates.
            changed.add(pos);
        }
        blockStateChanges++;

        // The first change has depth 0 and each neighbour one more. Changes at depth 8 still apply
        // but do not cascade, so at most 9 rings of blocks change per call.
        if (depth < MAX_SHAPE_UPDATE_DEPTH)
            updateNeighbourShapes(pos, newState, depth);
        return true;
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int depth) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(direction);
            BlockState neighbour = level.m_8055_(neighbourPos);
            if (neighbour.m_60795_())
                continue;
            BlockState updated = neighbour.m_60728_(direction.m_122424_(), state, level, neighbourPos, pos);
            // Only neighbours whose state actually changes recurse, which keeps stable regions
            // from being revisited.
            if (updated != neighbour)
                changeBlockState(neighbourPos, updated, depth + 1);
        }
    }

    /**
     * Collects the client-visible changes since the last call: update tags of
     * changed block entities (also stored as the contraption's update tags),
     * and update tags of kinetic block entities whose kinetic state changed,
     * or of all of them when {@code fullKinetics} is set.
     */
    public Map<BlockPos, CompoundTag> collectClientChanges(boolean fullKinetics) {
        Map<BlockPos, CompoundTag> updates = new HashMap<>();
        Map<BlockPos, CompoundTag> updateTags = ((ContraptionAccessor) contraption).createtorquerails$getUpdateTags();
        // Changed block entities without a contraption block are neither stored nor sent.
        for (BlockPos pos : changed) {
            BlockEntity be = level.blockEntities.get(pos);
            if (be != null && writeBack(pos, be)) {
                CompoundTag updateTag = be.m_5995_();
                updateTags.put(pos, updateTag);
                updates.put(pos, updateTag);
            }
        }
        // The changed set is cleared even for positions that were skipped.
        changed.clear();

        for (KineticBlockEntity be : kineticBlockEntities) {
            KineticState state = new KineticState(be.getTheoreticalSpeed(), be.isOverStressed());
            // On the first sync there is no previous state, so every kinetic block entity is sent
            // once. After that, any exact change in speed or overstress triggers an update.
            KineticState previous = lastSyncedKinetics.put(be.m_58899_(), state);
            if (fullKinetics || !state.equals(previous))
                updates.computeIfAbsent(be.m_58899_(), $ -> be.m_5995_());
        }
        return updates;
    }

    /** Pushes everything back into the contraption. */
    public void saveAll() {
        // Flush storage state before the block entities are saved.
        for (StorageBridge<?> bridge : storageBridges) {
            if (bridge.push(level))
                storagePushes++;
        }
        // Every simulated block entity is written back, not only changed ones.
        level.blockEntities.forEach(this::writeBack);
        // Everything has just been written back, so pending changes are discarded and will not
        // appear in the next client update.
        changed.clear();
        LOGGER.debug("Contraption sim [{}] saved {} block entities into the contraption", label,
                level.blockEntities.size());
    }

    /**
     * Copies a block entity's current NBT, without its {@code x}/{@code y}/
     * {@code z} tags, into the contraption's block at {@code pos}. Returns
     * false if the contraption has no block there.
     */
    private boolean writeBack(BlockPos pos, BlockEntity be) {
        StructureTemplate.StructureBlockInfo info = contraption.getBlocks().get(pos);
        if (info == null)
            return false;
        CompoundTag nbt = be.m_187480_();
        nbt.m_128473_("x");
        nbt.m_128473_("y");
        nbt.m_128473_("z");
        contraption.getBlocks().put(pos, new StructureTemplate.StructureBlockInfo(pos, info.f_74676_(), nbt));
        writeBacks++;
        return true;
    }

    private void dumpState() {
        LOGGER.debug("Contraption sim [{}] state after {} ticks:", label, ticks);
        for (KineticBlockEntity be : kineticBlockEntities) {
            LOGGER.debug("Contraption sim [{}]   {} {} speed={} network={} source={} overStressed={}", label,
                    be.m_58899_(), be.m_58900_().m_60734_(), be.getTheoreticalSpeed(), be.network, be.source,
                    be.isOverStressed());
        }
        for (BlockEntity be : level.blockEntities.values()) {
            if (be instanceof FluidTankBlockEntity tank && tank.isController() && tank.boiler.isActive()) {
                BoilerData boiler = tank.boiler;
                LOGGER.debug(
                        "Contraption sim [{}]   boiler at {}: engines={} activeHeat={} passiveHeat={} waterSupply={} engineEfficiency={}",
                        label, tank.m_58899_(), boiler.attachedEngines, boiler.activeHeat, boiler.passiveHeat,
                        boiler.waterSupply, boiler.getEngineEfficiency(tank.getTotalTankSize()));
            }
        }
        for (StorageBridge<?> bridge : storageBridges)
            LOGGER.debug("Contraption sim [{}]   storage at {}: {}", label, bridge.pos, bridge.describe(level));
        logSummary();
    }

    private void logSummary() {
        LOGGER.debug(
                "Contraption sim [{}] after {} ticks: {} ticked, storage pulls={} pushes={}, block state changes={} refused={}, block entity write-backs={}, engine drive={}",
                label, ticks, ticking.size(), storagePulls, storagePushes, blockStateChanges,
                deniedBlockChanges, writeBacks, drive);
        for (TrainEngineBlockEntity engine : engines)
            LOGGER.debug(
                    "Contraption sim [{}]   train engine at {}: speed={} overStressed={} load={} SU/RPM drive={}",
                    label, engine.m_58899_(), engine.getSpeed(), engine.isOverStressed(),
                    engine.calculateStressApplied(), engine.driveFraction());
    }

    public void destroy() {
        LOGGER.debug("Contraption sim [{}] stopped", label);
        logSummary();
        // Release the simulation level from Create's torque propagator and the
        // simulation hooks, then drop every reference.
        Create.TORQUE_PROPAGATOR.onUnloadWorld(level);
        SimulationHooks.stop(level);
        // After this, tick and collectClientChanges find nothing to work on.
        level.blockEntities.clear();
        ticking.clear();
        kineticBlockEntities.clear();
        storageBridges.clear();
        lastSyncedKinetics.clear();
        changed.clear();
    }
}
