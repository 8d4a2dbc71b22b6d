// Stand-in for Create's DirectionalKineticBlock.
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.context.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public abstract class DirectionalKineticBlock extends Block implements IRotate {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public DirectionalKineticBlock(Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Player player = context.m_43723_();
        Direction looking = context.m_7820_();
        // Skips Create's check of neighbouring rotating blocks for a preferred facing.
        return m_49966_().m_61124_(FACING, player != null && player.m_6144_() ? looking : looking.m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))); }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING))); }
}
