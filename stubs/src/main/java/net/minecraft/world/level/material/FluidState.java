// Stand-in for Minecraft's FluidState: a fluid, source or flowing.
package net.minecraft.world.level.material;

public record FluidState(Fluid getType, boolean m_76170_) {
    public boolean isEmpty() { return getType == Fluids.EMPTY; }
}
