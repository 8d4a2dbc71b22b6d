// Stand-in for Minecraft's BlockBehaviour, its properties and its states' queries.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    /**
     * Collision is always a full cube here, whatever the block's shape; the real default follows
     * the outline shape unless collision is turned off.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }
    public FluidState getFluidState(BlockState state) { return new FluidState(Fluids.EMPTY, false); }

    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public BlockState updateShape(BlockState state, Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return state;
    }

    /**
     * Each setting is ignored and returns the same object, so strength, sound and map colour have
     * no effect here.
     */
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        public Properties m_284180_(MapColor color) { return this; }
        public Properties m_60978_(float strength) { return this; }
        public Properties m_60918_(SoundType type) { return this; }
        public Properties m_60999_() { return this; }
        public Properties m_60955_() { return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        /**
         * Only the one air block counts; vanilla also treats its other air variants as air.
         */
        public boolean m_60795_() { return owner == Blocks.f_50016_; }
        public boolean m_155947_() { return owner instanceof EntityBlock; }
        public FluidState m_60819_() { return owner.getFluidState((BlockState) this); }

        public <T extends BlockEntity> BlockEntityTicker<T> m_155944_(Level level, BlockEntityType<T> type) {
            return owner instanceof EntityBlock block ? block.getTicker(level, (BlockState) this, type) : null;
        }

        public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.use((BlockState) this, level, hit.m_82425_(), player, hand, hit);
        }

        public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
            return owner.updateShape((BlockState) this, direction, neighbour, level, pos, neighbourPos);
        }
    }
}
