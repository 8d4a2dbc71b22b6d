// Stand-in for Create's Train, with the IHandcarTrain Steam 'n' Rails adds to it.
package com.simibubi.create.content.trains.entity;

import com.railwayteam.railways.mixin_interfaces.*;
import com.simibubi.create.content.trains.graph.*;
import com.simibubi.create.infrastructure.config.*;
import java.util.*;
import net.minecraft.nbt.*;

public class Train implements IHandcarTrain {
    public final UUID id;
    public final List<Carriage> carriages = new ArrayList<>();
    public boolean handcar;

    public Train(UUID id) { this.id = id; }

    public float maxSpeed() { return AllConfigs.server().trains.trainTopSpeed.getF() / 20; }

    public float maxTurnSpeed() { return AllConfigs.server().trains.trainTurningTopSpeed.getF() / 20; }

    /**
     * Saves only the id, unlike Create's, which also writes carriages, speed and navigation state.
     */
    public CompoundTag write(DimensionPalette dimensions) {
        CompoundTag tag = new CompoundTag();
        tag.putString("Id", id.toString());
        return tag;
    }

    public static Train read(CompoundTag tag, Map<UUID, TrackGraph> trackNetworks, DimensionPalette dimensions) {
        return new Train(UUID.fromString(tag.getString("Id")));
    }

    @Override
    public boolean railways$isHandcar() { return handcar; }
}
