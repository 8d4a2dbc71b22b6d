// Stand-in for Minecraft's BlockEntity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
        this.blockState = state;
    }

    public void m_142339_(Level level) { this.level = level; }
    public Level m_58904_() { return level; }
    public BlockPos m_58899_() { return worldPosition; }
    public BlockState m_58900_() { return blockState; }
    public BlockEntityType<?> m_58903_() { return type; }
    public void m_155250_(BlockState state) { blockState = state; }

    public void m_142466_(CompoundTag tag) {}
    protected void saveAdditional(CompoundTag tag) {}

    public final CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag);
        return tag;
    }

    public final CompoundTag m_187480_() {
        CompoundTag tag = saveWithoutMetadata();
        ResourceLocation id = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(type);
        if (id != null) tag.putString("id", id.toString());
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        return tag;
    }

    public CompoundTag m_5995_() { return new CompoundTag(); }
    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    /**
     * Calls the level's m_151543_, which is empty in this stub Level, and skips the comparator
     * update that the real setChanged performs.
     */
    public void m_6596_() {
        if (level != null) level.m_151543_(worldPosition);
    }
}
