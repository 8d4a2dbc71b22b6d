package me.syrenia.createtorquerails.simulation;

import com.simibubi.create.content.contraptions.Contraption;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.createmod.catnip.levelWrappers.WrappedLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.EmptyLevelChunk;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.ticks.BlackholeTickAccess;
import net.minecraft.world.ticks.LevelTickAccess;

import org.jetbrains.annotations.Nullable;

/**
 * A {@link Level} facade backing a server-side contraption simulation. Block state reads are answered
 * from the contraption's own {@linkplain Contraption#getBlocks() structure cache}, block changes and
 * spawned entities are handed to the simulation.
 *
 * <p>Methods that would otherwise reach the real level (block events, sounds, game events, ticking)
 * are no-ops.</p>
 */
public class ContraptionSimulationLevel extends WrappedLevel {

	private final ContraptionSimulation simulation;
	private final Contraption contraption;

	/** Simulated block entities, by local position. */
	final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

	@Nullable
	private EmptyLevelChunk emptyChunk;

	public ContraptionSimulationLevel(Level realLevel, ContraptionSimulation simulation, Contraption contraption) {
		super(realLevel);
		this.simulation = simulation;
		this.contraption = contraption;
	}

	// ---- contraption-local block state -------------------------------------

	@Override
	public BlockState m_8055_(BlockPos pos) {
		// The position is used as given, so callers must pass contraption-local positions.
		// Anything missing from the block map reads as the default state of f_50016_.
		StructureTemplate.StructureBlockInfo info = contraption.getBlocks()
			.get(pos);
		return info == null ? Blocks.f_50016_.m_49966_() : info.f_74676_();
	}

	// ---- tick access: scheduled ticks are discarded ------------------------

	@Override
	public LevelTickAccess<Block> m_183326_() {
		// Both tick accessors return this discard-all access, so scheduled block and fluid ticks
		// never run.
		return BlackholeTickAccess.m_193145_();
	}

	@Override
	public LevelTickAccess<Fluid> m_183324_() {
		return BlackholeTickAccess.m_193145_();
	}

	// ---- no-ops: effects that would leak into the real level ---------------

	@Override
	public void m_6801_(int breakerId, BlockPos pos, int progress) {
	}

	// ---- derived from the contraption-local block state --------------------

	@Override
	public FluidState m_6425_(BlockPos pos) {
		// The fluid state is derived from the local block state, so it always agrees with m_8055_
		// and never reads the real level.
		return m_8055_(pos).m_60819_();
	}

	@Override
	public boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate) {
		return predicate.test(m_8055_(pos));
	}

	// ---- block entities ----------------------------------------------------

	@Override
	@Nullable
	public BlockEntity m_7702_(BlockPos pos) {
		// Only entries placed in blockEntities are visible. Every other position gives null.
		return blockEntities.get(pos);
	}

	// ---- all contraption positions are always "loaded" ---------------------

	@Override
	public boolean m_46749_(BlockPos pos) {
		// Every position counts as loaded and none as outside the height range, so block logic
		// never stops early at local coordinates.
		return true;
	}

	@Override
	public boolean m_151570_(BlockPos pos) {
		return false;
	}

	@Override
	public boolean m_151562_(int y) {
		return false;
	}

	@Override
	public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean nonnull) {
		// A single empty chunk is built on first request and reused for every x, z and status. It
		// always sits at ChunkPos.f_186419_.
		if (emptyChunk == null)
			emptyChunk = new EmptyLevelChunk(this, ChunkPos.f_186419_,
				m_9598_().m_175515_(Registries.f_256952_)
					.m_246971_(Biomes.f_48202_));
		return emptyChunk;
	}

	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		// The simulation's result is returned as is, so a change it refuses reads as a failed
		// change to the caller.
		return simulation.changeBlockState(pos, state);
	}

	@Override
	public void m_151543_(BlockPos pos) {
		// Queue the changed block entity for the next client sync.
		simulation.markChanged(pos);
	}

	// ---- no-ops: anything tied to the real level / world side effects ------

	@Override
	public void m_151523_(BlockEntity blockEntity) {
	}

	@Override
	public void m_46747_(BlockPos pos) {
	}

	/**
	 * Updates and notifications are dropped so that changes stay inside the simulation.
	 */
	@Override
	public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
	}

	@Override
	public void m_46717_(BlockPos pos, Block block) {
	}

	/**
	 * The simulation decides what happens to the entity. Its result is what the caller sees.
	 */
	@Override
	public boolean m_7967_(Entity entity) {
		// Spawning is delegated to the simulation.
		return simulation.spawnInWorld(entity);
	}

	@Override
	public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
	}

	@Override
	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
		float volume, float pitch) {
	}

	@Override
	public void m_6269_(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume,
		float pitch) {
	}

	@Override
	public void m_262808_(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound,
		SoundSource source, float volume, float pitch, long seed) {
	}

	@Override
	public void m_213890_(@Nullable Player player, Entity entity, Holder<SoundEvent> sound, SoundSource source,
		float volume, float pitch, long seed) {
	}

	@Override
	public void m_142346_(@Nullable Entity entity, GameEvent event, BlockPos pos) {
	}

	@Override
	public void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {
	}
}
