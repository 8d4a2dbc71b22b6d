package me.syrenia.createtorquerails.compat.createaddition;

import com.mrh0.createaddition.energy.network.EnergyNetworkManager;

import me.syrenia.createtorquerails.simulation.SimulationHooks;

import net.minecraft.world.level.Level;

/**
 * Simulation hook that creates, ticks and disposes the Create Crafts &amp; Additions energy
 * network manager for a given {@link Level}.
 */
public final class CreateAdditionCompat implements SimulationHooks.Hook {

    public static void register() {
        SimulationHooks.register(new CreateAdditionCompat());
    }

    @Override
    public void onStart(Level level) {
        // The new manager is not stored here.
        new EnergyNetworkManager(level);
    }

    @Override
    public void afterTick(Level level) {
        EnergyNetworkManager.tickWorld(level);
    }

    @Override
    public void onStop(Level level) {
        // The level's manager is dropped from the instances map on stop, so it is not ticked or
        // held after the simulation ends.
        EnergyNetworkManager.instances.remove(level);
    }
}
