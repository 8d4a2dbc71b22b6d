// Stand-in for Create's FluidTankBlockEntity: a one-block tank with a boiler.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.foundation.blockEntity.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class FluidTankBlockEntity extends SmartBlockEntity {
    public final BoilerData boiler = new BoilerData();

    public FluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public boolean isController() { return true; }
    public int getTotalTankSize() { return 1; }
}
