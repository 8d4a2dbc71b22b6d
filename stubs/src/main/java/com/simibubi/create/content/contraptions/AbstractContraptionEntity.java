// Stand-in for Create's AbstractContraptionEntity: the entity carrying a contraption.
package com.simibubi.create.content.contraptions;

import java.lang.ref.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;
import net.minecraft.world.phys.*;

public abstract class AbstractContraptionEntity extends Entity {
    protected Contraption contraption;

    protected AbstractContraptionEntity(EntityType<?> type, Level level, Contraption contraption) {
        super(type, level);
        this.contraption = contraption;
    }

    public Contraption getContraption() { return contraption; }
    public void setContraption(Contraption contraption) { this.contraption = contraption; }

    /**
     * Always returns false here, while Create's version runs the interaction of the block that was
     * clicked.
     */
    public boolean handlePlayerInteraction(Player player, BlockPos localPos, Direction side, InteractionHand interactionHand) { return false; }

    public void setBlock(BlockPos localPos, StructureBlockInfo info) { contraption.getBlocks().put(localPos, info); }

    public void handleBlockChange(BlockPos localPos, BlockState newState) {
        StructureBlockInfo info = contraption.getBlocks().get(localPos);
        if (info != null) contraption.getBlocks().put(localPos, new StructureBlockInfo(localPos, newState, info.f_74677_()));
    }

    /**
     * Only shifts by the entity position and ignores partialTicks, while Create's version also
     * applies the contraption's rotation.
     */
    public Vec3 toGlobalVector(Vec3 localVec, float partialTicks) { return localVec.add(m_20182_()); }
    public Vec3 toLocalVector(Vec3 globalVec, float partialTicks) { return globalVec.subtract(m_20182_()); }

    @Override
    public void m_8119_() { super.m_8119_(); }

    @Override
    public void onAddedToWorld() {
        if (m_9236_().f_46443_) ContraptionHandler.loadedContraptions.get(m_9236_()).put(m_19879_(), new WeakReference<>(this));
    }

    protected void writeAdditional(CompoundTag compound, boolean spawnPacket) {
        CompoundTag blocks = new CompoundTag();
        contraption.getBlocks().forEach((pos, info) -> { if (info.f_74677_() != null) blocks.put(pos.toString(), info.f_74677_()); });
        compound.put("Contraption", blocks);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) { writeAdditional(compound, false); }

    public void writeSpawnData(FriendlyByteBuf buffer) {
        CompoundTag compound = new CompoundTag();
        writeAdditional(compound, true);
        buffer.m_130079_(compound);
    }
}
