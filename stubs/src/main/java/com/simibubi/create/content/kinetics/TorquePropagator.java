// Stand-in for Create's TorquePropagator: the kinetic networks of each level.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.*;
import java.util.*;
import net.minecraft.world.level.*;

public class TorquePropagator {
    public final Map<LevelAccessor, Map<Long, KineticNetwork>> networks = new HashMap<>();

    public void onUnloadWorld(LevelAccessor world) { networks.remove(world); }

    public KineticNetwork getOrCreateNetworkFor(KineticBlockEntity be) {
        return networks.computeIfAbsent(be.m_58904_(), world -> new HashMap<>()).computeIfAbsent(be.network, KineticNetwork::new);
    }
}
