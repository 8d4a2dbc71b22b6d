// Stand-in for Create's MountedFluidStorageWrapper.
package com.simibubi.create.api.contraption.storage.fluid;

import java.util.*;
import net.minecraft.core.*;

public class MountedFluidStorageWrapper {
    public final Map<BlockPos, MountedFluidStorage> storages = new HashMap<>();
}
