// Stand-in for Create's FluidTankMountedStorage: a copy of a fluid tank's contents.
package com.simibubi.create.content.fluids.tank.storage;

import com.simibubi.create.api.contraption.storage.fluid.*;
import com.simibubi.create.content.fluids.tank.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.fluids.*;

public class FluidTankMountedStorage extends MountedFluidStorage {
    public static final MountedFluidStorageType<FluidTankMountedStorage> TYPE = new MountedFluidStorageType<>("create:fluid_tank") {
        @Override
        public FluidTankMountedStorage mount(Level level, BlockState state, BlockPos pos, BlockEntity be) {
            return be instanceof FluidTankBlockEntity tank ? new FluidTankMountedStorage(tank.fluid.copy()) : null;
        }

        @Override
        public FluidTankMountedStorage read(CompoundTag tag) { return new FluidTankMountedStorage(FluidStack.loadFluidStackFromNBT(tag)); }
    };
    private FluidStack fluid;

    public FluidTankMountedStorage(FluidStack fluid) {
        super(TYPE);
        this.fluid = fluid;
    }

    @Override
    public int getTanks() { return 1; }
    @Override
    public FluidStack getFluidInTank(int tank) { return fluid; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Compares fluid type only and ignores NBT, whereas Forge's FluidTank fill also requires
        // equal tags.
        if (!fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) return 0;
        // Capacity is fixed at one block's 8000, unlike Create's mounted tank, whose capacity
        // follows the tank's size.
        int filled = Math.min(FluidTankBlockEntity.CAPACITY - fluid.getAmount(), resource.getAmount());
        if (action.execute()) fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        FluidStack drained = new FluidStack(fluid.getFluid(), Math.min(maxDrain, fluid.getAmount()));
        if (action.execute()) fluid = new FluidStack(fluid.getFluid(), fluid.getAmount() - drained.getAmount());
        return drained;
    }

    @Override
    public void unmount(Level level, BlockState state, BlockPos pos, BlockEntity be) {
        if (be instanceof FluidTankBlockEntity tank) tank.fluid = fluid.copy();
    }

    @Override
    protected void write(CompoundTag tag) { fluid.writeToNBT(tag); }
}
