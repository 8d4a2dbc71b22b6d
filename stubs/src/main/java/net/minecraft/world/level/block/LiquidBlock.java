// Stand-in for Minecraft's LiquidBlock: a source at level 0.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;

public class LiquidBlock extends Block {
    private final Fluid fluid;

    public LiquidBlock(Fluid fluid, Properties properties) {
        super(properties);
        this.fluid = fluid;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(BlockStateProperties.LEVEL); }

    /**
     * Level 0 is a source; flow amount and falling are dropped.
     */
    @Override
    public FluidState getFluidState(BlockState state) { return new FluidState(fluid, state.m_61143_(BlockStateProperties.LEVEL) == 0); }
}
