// Stand-in for Create's MountedFluidStorage.
package com.simibubi.create.api.contraption.storage.fluid;

import com.mojang.serialization.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.fluids.capability.*;

public abstract class MountedFluidStorage implements IFluidHandler {
    public static final Codec<MountedFluidStorage> CODEC = Codec.of(storage -> {
        CompoundTag tag = new CompoundTag();
        storage.write(tag);
        tag.putString("type", storage.type.id);
        return tag;
    }, tag -> MountedFluidStorageType.BY_ID.get(tag.getString("type")).read(tag));

    public final MountedFluidStorageType<? extends MountedFluidStorage> type;

    protected MountedFluidStorage(MountedFluidStorageType<? extends MountedFluidStorage> type) { this.type = type; }

    public abstract void unmount(Level level, BlockState state, BlockPos pos, BlockEntity be);

    protected abstract void write(CompoundTag tag);
}
