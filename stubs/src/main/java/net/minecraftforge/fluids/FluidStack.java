// Stand-in for Forge's FluidStack: an amount of a fluid, saved to NBT by the fluid's id.
package net.minecraftforge.fluids;

import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import net.minecraftforge.registries.*;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) { this.fluid = fluid; this.amount = amount; }

    public Fluid getFluid() { return fluid; }
    public int getAmount() { return amount; }
    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public FluidStack copy() { return new FluidStack(fluid, amount); }
    public boolean isFluidStackIdentical(FluidStack other) { return isEmpty() && other.isEmpty() || fluid == other.fluid && amount == other.amount; }

    /**
     * No NBT tag of the stack is written or read, unlike Forge, which keeps it under "Tag".
     */
    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.putString("FluidName", ForgeRegistries.FLUIDS.getKey(fluid).toString());
        tag.putInt("Amount", amount);
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        String[] id = tag.getString("FluidName").split(":");
        return id.length < 2 ? EMPTY : new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(id[0], id[1])), tag.getInt("Amount"));
    }
}
