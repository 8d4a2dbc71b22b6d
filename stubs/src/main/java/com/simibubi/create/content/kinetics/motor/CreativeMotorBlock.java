// Stand-in for Create's CreativeMotorBlock: a generator with a shaft on its facing side.
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class CreativeMotorBlock extends DirectionalKineticBlock implements IBE<CreativeMotorBlockEntity> {
    public CreativeMotorBlock(Properties properties) { super(properties); }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) { return face == state.m_61143_(FACING); }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) { return state.m_61143_(FACING).m_122434_(); }

    @Override
    public Class<CreativeMotorBlockEntity> getBlockEntityClass() { return CreativeMotorBlockEntity.class; }

    @Override
    public BlockEntityType<? extends CreativeMotorBlockEntity> getBlockEntityType() { return AllBlockEntityTypes.MOTOR; }
}
