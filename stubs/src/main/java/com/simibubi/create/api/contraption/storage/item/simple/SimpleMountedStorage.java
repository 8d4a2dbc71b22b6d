// Stand-in for Create's SimpleMountedStorage: a copy of the items of a block entity that handles items.
package com.simibubi.create.api.contraption.storage.item.simple;

import com.simibubi.create.api.contraption.storage.item.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.items.*;

public class SimpleMountedStorage extends MountedItemStorage {
    public static final MountedItemStorageType<SimpleMountedStorage> TYPE = new MountedItemStorageType<>("create:simple") {
        @Override
        public SimpleMountedStorage mount(Level level, BlockState state, BlockPos pos, BlockEntity be) {
            if (!(be instanceof IItemHandler handler)) return null;
            SimpleMountedStorage storage = new SimpleMountedStorage(new ItemStack[handler.getSlots()]);
            for (int i = 0; i < handler.getSlots(); i++) storage.setStackInSlot(i, handler.getStackInSlot(i).m_41777_());
            return storage;
        }

        @Override
        public SimpleMountedStorage read(CompoundTag tag) {
            SimpleMountedStorage storage = new SimpleMountedStorage(new ItemStack[tag.getInt("Size")]);
            for (int i = 0; i < storage.getSlots(); i++) storage.setStackInSlot(i, ItemStack.of(tag.getCompound("Slot" + i)));
            return storage;
        }
    };
    private final ItemStack[] items;

    public SimpleMountedStorage(ItemStack... items) {
        super(TYPE);
        this.items = items;
    }

    @Override
    public int getSlots() { return items.length; }
    @Override
    public ItemStack getStackInSlot(int slot) { return items[slot] == null ? ItemStack.EMPTY : items[slot]; }
    @Override
    public void setStackInSlot(int slot, ItemStack stack) { items[slot] = stack; }

    @Override
    public void unmount(Level level, BlockState state, BlockPos pos, BlockEntity be) {
        if (be instanceof IItemHandlerModifiable handler)
            for (int i = 0; i < items.length; i++) handler.setStackInSlot(i, getStackInSlot(i).m_41777_());
    }

    @Override
    protected void write(CompoundTag tag) {
        tag.putInt("Size", items.length);
        for (int i = 0; i < items.length; i++) tag.put("Slot" + i, getStackInSlot(i).save(new CompoundTag()));
    }
}
