// Stand-in for Create's MountedStorageManager: a contraption's item and fluid storages.
package com.simibubi.create.content.contraptions;

import com.simibubi.create.api.contraption.storage.fluid.*;
import com.simibubi.create.api.contraption.storage.item.*;
import java.util.*;
import net.minecraft.core.*;

public class MountedStorageManager {
    private final Map<BlockPos, MountedItemStorage> items = new HashMap<>();
    private final MountedFluidStorageWrapper fluids = new MountedFluidStorageWrapper();

    public Map<BlockPos, MountedItemStorage> getAllItemStorages() { return items; }
    public MountedFluidStorageWrapper getFluids() { return fluids; }
}
