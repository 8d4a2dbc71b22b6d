// Stand-in for Create's SteamEngineBlock: faces away from its tank, towards its shaft.
package com.simibubi.create.content.kinetics.steamEngine;

import com.simibubi.create.content.kinetics.simpleRelays.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class SteamEngineBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public SteamEngineBlock(Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(FACING); }

    public static Direction getFacing(BlockState state) { return state.m_61143_(FACING); }
    public static BlockPos getShaftPos(BlockState state, BlockPos pos) { return pos.m_121945_(getFacing(state)); }

    public static boolean isShaftValid(BlockState state, BlockState shaft) {
        return shaft.m_60734_() instanceof ShaftBlock && shaft.m_61143_(ShaftBlock.AXIS) != getFacing(state).m_122434_();
    }
}
