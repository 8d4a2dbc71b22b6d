// Stand-in for Minecraft's Blocks: the vanilla blocks the host needs.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;

public final class Blocks {
    public static final Block f_50016_ = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    /**
     * Air is a plain Block here, not vanilla's AirBlock.
     */
    public static final Block f_49990_ = register("water", new LiquidBlock(Fluids.WATER, BlockBehaviour.Properties.m_284310_()));

    private static Block register(String name, Block block) {
        return Registry.of(Registries.BLOCK).register(new ResourceLocation("minecraft", name), block);
    }
}
