// Stand-in for Create's MountedItemStorageType.
package com.simibubi.create.api.contraption.storage.item;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public abstract class MountedItemStorageType<T extends MountedItemStorage> {
    static final Map<String, MountedItemStorageType<?>> BY_ID = new HashMap<>();
    public final String id;

    protected MountedItemStorageType(String id) {
        this.id = id;
        BY_ID.put(id, this);
    }

    public abstract T mount(Level level, BlockState state, BlockPos pos, BlockEntity be);

    public abstract T read(CompoundTag tag);
}
