// Stand-in for Create Crafts & Additions' EnergyNetworkManager.
package com.mrh0.createaddition.energy.network;

import java.util.*;
import net.minecraft.world.level.*;

public class EnergyNetworkManager {
    public static final Map<LevelAccessor, EnergyNetworkManager> instances = new HashMap<>();
    public int ticks;

    public EnergyNetworkManager(LevelAccessor world) { instances.put(world, this); }

    public static void tickWorld(LevelAccessor world) {
        EnergyNetworkManager manager = instances.get(world);
        if (manager != null) manager.ticks++;
    }
}
