package me.syrenia.createtorquerails.simulation;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;

import java.util.IdentityHashMap;
import java.util.Map;

import me.syrenia.createtorquerails.network.ContraptionBlockEntitySyncPacket;
import me.syrenia.createtorquerails.network.TorqueRailsNetwork;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Owns the per-contraption server-side simulations. An entity gets a simulation while it carries a
 * contraption; the simulation is destroyed when the entity is removed, its contraption is replaced,
 * or the server stops.
 */
public final class ContraptionSimulationManager {

    /** Ticks between client sync packets. */
    private static final int SYNC_INTERVAL = 4;

    /** Ticks between full client syncs. */
    private static final int FULL_KINETIC_SYNC_INTERVAL = 40;

    /**
     * Keyed by identity, so entities that compare equal still get separate simulations.
     */
    private static final Map<AbstractContraptionEntity, ContraptionSimulation> SIMULATIONS =
        new IdentityHashMap<>();

    private ContraptionSimulationManager() {
    }

    /**
     * Runs one simulation tick for the contraption, creating or replacing the simulation as needed,
     * and periodically syncs block entity changes to the tracking clients.
     */
    public static void tick(AbstractContraptionEntity entity) {
        Contraption contraption = entity.getContraption();
        if (contraption == null)
            return;

        ContraptionSimulation simulation = SIMULATIONS.get(entity);
        // Compared by reference. Any new contraption object on the same entity destroys the old
        // simulation before a fresh one replaces it.
        if (simulation == null || simulation.contraption() != contraption) {
            if (simulation != null)
                simulation.destroy();
            // The name is the type's m_147048_ value, then "#", then the entity id. For example,
            // id 42 gives a name ending in "#42".
            simulation =
                new ContraptionSimulation(entity.m_6095_()
                    .m_147048_() + "#" + entity.m_19879_(), entity, contraption);
            SIMULATIONS.put(entity, simulation);
        }

        simulation.tick();

        // Syncs run only on ticks where f_19797_ is a multiple of 4. Every 40th tick (0, 40, 80)
        // also requests a full sync, and those ticks always pass the first check because 40 is a
        // multiple of 4.
        if (entity.f_19797_ % SYNC_INTERVAL != 0)
            return;
        Map<BlockPos, CompoundTag> changes =
            simulation.collectClientChanges(entity.f_19797_ % FULL_KINETIC_SYNC_INTERVAL == 0);
        // No packet is sent when nothing changed.
        if (!changes.isEmpty())
            TorqueRailsNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY.with(() -> entity),
                new ContraptionBlockEntitySyncPacket(entity.m_19879_(), changes));
    }

    /**
     * Forwards a player's right-click on a contraption block to the entity's simulation; false when
     * there is none or it didn't handle the click.
     */
    public static boolean useBlock(AbstractContraptionEntity entity, Player player, BlockPos localPos,
                                   Direction side, InteractionHand hand) {
        ContraptionSimulation simulation = SIMULATIONS.get(entity);
        // False both when there is no simulation and when the simulation declined the click.
        return simulation != null && simulation.useBlock(player, localPos, side, hand);
    }

    /**
     * Saves the simulation's state, if the entity has one for its current contraption.
     */
    public static void save(AbstractContraptionEntity entity) {
        ContraptionSimulation simulation = SIMULATIONS.get(entity);
        // Skipped when the simulation still belongs to a replaced contraption that tick has not
        // swapped yet.
        if (simulation != null && simulation.contraption() == entity.getContraption())
            simulation.saveAll();
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Handles each server tick once, in the END phase only.
        if (event.phase != TickEvent.Phase.END)
            return;

        // Removes through the entry set, so every entity whose m_213877_ is true loses its map
        // entry in the same pass that destroys its simulation.
        SIMULATIONS.entrySet().removeIf(entry -> {
            if (!entry.getKey().m_213877_())
                return false;
            entry.getValue().destroy();
            return true;
        });
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Every simulation is destroyed before the map is emptied, so none is left running
        // unreferenced.
        SIMULATIONS.values().forEach(ContraptionSimulation::destroy);
        SIMULATIONS.clear();
    }
}
