// Stand-in for Create's Contraption: the blocks a moving structure carries.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.contraption.*;
import com.simibubi.create.content.contraptions.behaviour.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import net.minecraft.world.level.material.*;
import org.apache.commons.lang3.tuple.*;

public abstract class Contraption {
    protected final Map<BlockPos, StructureBlockInfo> blocks = new HashMap<>();
    protected final List<MutablePair<StructureBlockInfo, MovementContext>> actors = new ArrayList<>();
    protected final List<BlockPos> seats = new ArrayList<>();
    protected final MountedStorageManager storage = new MountedStorageManager();
    protected final Map<BlockPos, CompoundTag> updateTags = new HashMap<>();
    private final Map<BlockPos, BlockEntity> presentBlockEntities = new HashMap<>();
    public int childrenInvalidations;

    public Map<BlockPos, StructureBlockInfo> getBlocks() { return blocks; }
    public List<MutablePair<StructureBlockInfo, MovementContext>> getActors() { return actors; }
    public List<BlockPos> getSeats() { return seats; }
    public MountedStorageManager getStorage() { return storage; }

    public BlockEntity getBlockEntityClientSide(BlockPos localPos) {
        StructureBlockInfo info = blocks.get(localPos);
        if (info == null || !(info.f_74676_().m_60734_() instanceof EntityBlock block)) return null;
        return presentBlockEntities.computeIfAbsent(localPos, pos -> {
            BlockEntity be = block.m_142194_(pos, info.f_74676_());
            if (be != null && info.f_74677_() != null) be.m_142466_(info.f_74677_());
            return be;
        });
    }

    public void invalidateClientContraptionChildren() { childrenInvalidations++; }

    /**
     * Floods through every face-adjacent block that passes isMovementNecessary and always returns
     * true, while Create's search follows attachment rules, enforces a block limit and throws on
     * unmovable blocks.
     */
    public boolean searchMovedStructure(Level world, BlockPos pos, Direction forcedDirection) {
        Deque<BlockPos> frontier = new ArrayDeque<>(List.of(pos));
        Set<BlockPos> visited = new HashSet<>();
        while (!frontier.isEmpty()) {
            BlockPos current = frontier.poll();
            BlockState state = world.m_8055_(current);
            if (!visited.add(current) || !BlockMovementChecks.isMovementNecessary(state, world, current)) continue;
            BlockEntity be = world.m_7702_(current);
            BlockPos local = current.subtract(pos);
            blocks.put(local, new StructureBlockInfo(local, state, be == null ? null : be.saveWithoutMetadata()));
            for (Direction side : Direction.values()) frontier.add(current.m_121945_(side));
        }
        return true;
    }

    public void removeBlocksFromWorld(Level world, BlockPos offset) {
        for (StructureBlockInfo info : blocks.values()) {
            BlockState state = info.f_74676_();
            boolean waterlogged = state.hasProperty(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_);
            world.m_7731_(info.f_74675_().offset(offset), (waterlogged ? Blocks.f_49990_ : Blocks.f_50016_).m_49966_(), 3);
        }
    }

    public void addBlocksToWorld(Level world, BlockPos offset) {
        for (StructureBlockInfo info : blocks.values()) {
            BlockPos pos = info.f_74675_().offset(offset);
            BlockState state = info.f_74676_();
            if (state.hasProperty(BlockStateProperties.f_61362_))
                state = state.m_61124_(BlockStateProperties.f_61362_, world.m_6425_(pos).getType() == Fluids.WATER);
            world.m_7731_(pos, state, 3);
            BlockEntity be = world.m_7702_(pos);
            if (be != null && info.f_74677_() != null) be.m_142466_(info.f_74677_());
        }
    }
}
