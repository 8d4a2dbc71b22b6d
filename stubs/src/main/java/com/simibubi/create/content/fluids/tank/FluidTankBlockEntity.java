// Stand-in for Create's FluidTankBlockEntity: a one-block tank with a boiler.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.foundation.blockEntity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.fluids.*;

public class FluidTankBlockEntity extends SmartBlockEntity {
    public static final int CAPACITY = 8000;
    public final BoilerData boiler = new BoilerData();
    public FluidStack fluid = FluidStack.EMPTY;

    public FluidTankBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * Every tank is its own one-block controller, unlike Create's, where tanks merge into
     * multiblocks under one controller.
     */
    public boolean isController() { return true; }
    public int getTotalTankSize() { return 1; }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        tag.put("Fluid", fluid.writeToNBT(new CompoundTag()));
        tag.putInt("Engines", boiler.attachedEngines);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        fluid = FluidStack.loadFluidStackFromNBT(tag.getCompound("Fluid"));
        boiler.attachedEngines = tag.getInt("Engines");
    }
}
