// Stand-in for Create's CreativeMotorBlockEntity: generates its set speed ("ScrollValue").
package com.simibubi.create.content.kinetics.motor;

import com.simibubi.create.content.kinetics.base.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class CreativeMotorBlockEntity extends GeneratingKineticBlockEntity {
    private int generatedSpeed = 16;

    public CreativeMotorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public float getGeneratedSpeed() { return generatedSpeed; }

    @Override
    public float calculateAddedStressCapacity() { return lastCapacityProvided = 16384; }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        super.write(tag, clientPacket);
        tag.putInt("ScrollValue", generatedSpeed);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        if (tag.m_128441_("ScrollValue")) generatedSpeed = tag.getInt("ScrollValue");
    }
}
