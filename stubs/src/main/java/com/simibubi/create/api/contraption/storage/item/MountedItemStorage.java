// Stand-in for Create's MountedItemStorage.
package com.simibubi.create.api.contraption.storage.item;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.items.*;

public abstract class MountedItemStorage implements IItemHandlerModifiable {
    public static final Codec<MountedItemStorage> CODEC = Codec.of(storage -> {
        CompoundTag tag = new CompoundTag();
        storage.write(tag);
        tag.putString("type", storage.type.id);
        return tag;
    }, tag -> MountedItemStorageType.BY_ID.get(tag.getString("type")).read(tag));

    public final MountedItemStorageType<? extends MountedItemStorage> type;

    protected MountedItemStorage(MountedItemStorageType<? extends MountedItemStorage> type) { this.type = type; }

    public abstract void unmount(Level level, BlockState state, BlockPos pos, BlockEntity be);

    protected abstract void write(CompoundTag tag);
}
