// Stand-in for Create's SmartBlockEntity.
package com.simibubi.create.foundation.blockEntity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class SmartBlockEntity extends BlockEntity {
    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    /**
     * Empty here, unlike Create's, which ticks attached behaviours and runs a periodic lazy tick.
     */
    public void tick() {}

    protected void write(CompoundTag tag, boolean clientPacket) {}
    protected void read(CompoundTag tag, boolean clientPacket) {}

    @Override
    public void m_142466_(CompoundTag tag) { read(tag, false); }

    @Override
    protected void saveAdditional(CompoundTag tag) { write(tag, false); }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        write(tag, true);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) { read(tag, true); }
}
