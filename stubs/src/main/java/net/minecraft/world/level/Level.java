// Stand-in for Minecraft's Level: blocks, block entities and ticking entities.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blockStates = new HashMap<>();
    private final Map<BlockPos, BlockEntity> levelBlockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public void tick() {
        for (Entity entity : List.copyOf(entities))
            if (!entity.m_213877_()) entity.m_8119_();
        entities.removeIf(Entity::m_213877_);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return blockStates.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * Flags are ignored, and this returns true with no neighbour updates, while the real method
     * returns false when nothing changes or the position is outside the world.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (state.m_60795_()) blockStates.remove(pos); else blockStates.put(pos, state);
        BlockEntity be = m_7702_(pos);
        if (old.m_60734_() != state.m_60734_()) {
            m_46747_(pos);
            if (state.m_60734_() instanceof EntityBlock block && (be = block.m_142194_(pos, state)) != null) m_151523_(be);
        } else if (be != null) be.m_155250_(state);
        return true;
    }

    @Override
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    public boolean m_7433_(BlockPos pos, Predicate<BlockState> predicate) { return predicate.test(m_8055_(pos)); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return levelBlockEntities.get(pos); }
    public void m_151523_(BlockEntity be) { be.m_142339_(this); levelBlockEntities.put(be.m_58899_(), be); }
    public void m_46747_(BlockPos pos) { levelBlockEntities.remove(pos); }
    /**
     * Does nothing here.
     */
    public void m_151543_(BlockPos pos) {}

    @Override
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        entities.add(entity);
        entity.onAddedToWorld();
        return true;
    }

    public Entity m_6815_(int id) {
        for (Entity entity : entities)
            if (entity.m_19879_() == id) return entity;
        return null;
    }

    /**
     * Every position counts as loaded.
     */
    public boolean m_46749_(BlockPos pos) { return true; }
    @Override
    public ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean nonnull) { return null; }
    @Override
    public RegistryAccess m_9598_() { return RegistryAccess.EMPTY; }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_46717_(BlockPos pos, Block block) {}
    public void m_6801_(int breakerId, BlockPos pos, int progress) {}
    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_6269_(Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_262808_(Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {}
    public void m_213890_(Player player, Entity entity, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {}
}
