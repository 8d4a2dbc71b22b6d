// Stand-in for Create's ShaftBlock: takes rotation at both ends of its axis.
package com.simibubi.create.content.kinetics.simpleRelays;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

/**
 * Has no rotate override, so rotating a structure keeps AXIS unchanged, unlike Create's, which
 * swaps X and Z on quarter turns.
 */
public class ShaftBlock extends Block implements IRotate, IBE<KineticBlockEntity> {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.AXIS;

    public ShaftBlock(Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AXIS); }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return face.m_122434_() == state.m_61143_(AXIS); }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) { return state.m_61143_(AXIS); }

    @Override
    public Class<KineticBlockEntity> getBlockEntityClass() { return KineticBlockEntity.class; }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() { return AllBlockEntityTypes.SHAFT; }
}
