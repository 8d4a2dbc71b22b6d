// Stand-in for Create's KineticBlockEntity.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.*;
import com.simibubi.create.api.equipment.goggles.*;
import com.simibubi.create.content.kinetics.*;
import com.simibubi.create.foundation.blockEntity.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class KineticBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    public Long network;
    public BlockPos source;
    public boolean updateSpeed = true;
    protected float speed, capacity, stress, lastStressApplied, lastCapacityProvided;
    protected boolean overStressed;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    public float getSpeed() { return overStressed ? 0 : getTheoreticalSpeed(); }
    public float getTheoreticalSpeed() { return speed; }
    public float getGeneratedSpeed() { return 0; }
    public boolean isOverStressed() { return overStressed; }
    public boolean hasNetwork() { return network != null; }
    public KineticNetwork getOrCreateNetwork() { return Create.TORQUE_PROPAGATOR.getOrCreateNetworkFor(this); }
    /**
     * Always 0 here, unlike Create's, which looks up the block's stress impact from its registered
     * values.
     */
    public float calculateStressApplied() { return lastStressApplied = 0; }
    public float calculateAddedStressCapacity() { return lastCapacityProvided = 0; }

    /**
     * Discards networkSize and sends no client update when the overstress flag changes, both of
     * which Create's does.
     */
    public void updateFromNetwork(float maxStress, float currentStress, int networkSize) {
        capacity = maxStress;
        stress = currentStress;
        overStressed = currentStress > maxStress && IRotate.StressImpact.isEnabled();
    }

    public void clearKineticInformation() {
        speed = capacity = stress = lastStressApplied = lastCapacityProvided = 0;
        source = null;
        network = null;
        overStressed = false;
    }

    @Override
    public void tick() { updateSpeed = false; }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        tag.m_128350_("Speed", speed);
        tag.putBoolean("Overstressed", overStressed);
        if (network == null) return;
        tag.putLong("Network", network);
        tag.m_128350_("Stress", stress);
        tag.m_128350_("Capacity", capacity);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        speed = tag.m_128457_("Speed");
        overStressed = tag.getBoolean("Overstressed");
        network = tag.m_128441_("Network") ? tag.getLong("Network") : null;
        stress = tag.m_128457_("Stress");
        capacity = tag.m_128457_("Capacity");
    }
}
