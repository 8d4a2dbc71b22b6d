// Stand-in for Create's FluidTankBlock (one block).
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.*;
import com.simibubi.create.foundation.block.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class FluidTankBlock extends Block implements IBE<FluidTankBlockEntity> {
    public FluidTankBlock(Properties properties) { super(properties); }

    public static void updateBoilerState(BlockState state, Level level, BlockPos tankPos) {
        // Evaluates this tank's own boiler and sends no update, unlike Create's, which evaluates
        // the controller's and syncs on change.
        if (level.m_7702_(tankPos) instanceof FluidTankBlockEntity tank) tank.boiler.evaluate(tank);
    }

    @Override
    public Class<FluidTankBlockEntity> getBlockEntityClass() { return FluidTankBlockEntity.class; }

    @Override
    public BlockEntityType<? extends FluidTankBlockEntity> getBlockEntityType() { return AllBlockEntityTypes.FLUID_TANK; }
}
