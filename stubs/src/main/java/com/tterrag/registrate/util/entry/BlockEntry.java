// Stand-in for Registrate's BlockEntry: a registered block.
package com.tterrag.registrate.util.entry;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockEntry<T extends Block> {
    private final T block;

    /**
     * Registers at construction, not during Forge's registry event as Registrate does.
     */
    public BlockEntry(ResourceLocation id, T block) { this.block = Registry.of(Registries.BLOCK).register(id, block); }

    public T get() { return block; }
    public BlockState getDefaultState() { return block.m_49966_(); }
    public boolean has(BlockState state) { return state.m_60713_(block); }
}
