/*
 * Applies a server-sent batch of block entity tags, keyed by local position, to a contraption
 * entity on the client. For each position it first rebuilds the contraption's stored block info
 * with the new tag, then hands the tag to the client-side block entity if there is one. Kinetic
 * speeds are compared before and after each update, and the client children are invalidated only
 * if any speed changed. A missing level, entity or contraption makes the whole packet a logged
 * no-op.
 */
package me.syrenia.createtorquerails.client;

import com.mojang.logging.LogUtils;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.Map;

import me.syrenia.createtorquerails.network.ContraptionBlockEntitySyncPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.slf4j.Logger;

public final class ClientContraptionSync {

    private static final Logger LOGGER = LogUtils.getLogger();

    private ClientContraptionSync() {
    }

    /**
     * When the lookup by the packet's id finds no contraption entity, the packet is dropped and
     * nothing keeps it for a later retry.
     */
    public static void apply(ContraptionBlockEntitySyncPacket packet) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null || !(level.m_6815_(
                packet.entityId()) instanceof AbstractContraptionEntity contraptionEntity)) {
            LOGGER.debug("Contraption sim client: no contraption entity #{} for sync of {} blocks",
                    packet.entityId(), packet.updateTags()
                            .size());
            return;
        }

        Contraption contraption = contraptionEntity.getContraption();
        if (contraption == null) {
            LOGGER.debug("Contraption sim client: entity #{} has no contraption yet", packet.entityId());
            return;
        }

        int applied = 0;
        boolean speedChanged = false;
        for (Map.Entry<BlockPos, CompoundTag> entry : packet.updateTags()
                .entrySet()) {
            BlockPos localPos = entry.getKey();
            // Positions with no stored block info skip this rebuild but can still reach a block
            // entity below; the rebuilt entry keeps current.f_74676_() and the same position.
            StructureTemplate.StructureBlockInfo current = contraption.getBlocks()
                    .get(
                    localPos);
            if (current != null) {
                // Keep the stored structure data in step with the synced block entity
                contraption.getBlocks()
                        .put(
                        localPos,
                        new StructureTemplate.StructureBlockInfo(
                                localPos, current.f_74676_(), entry.getValue()
                                .m_6426_()
                        )
                );
            }
            BlockEntity be = contraption.getBlockEntityClientSide(localPos);
            if (be == null) {
                continue;
            }
            // Non-kinetic entities store 0 and are never compared, so only kinetic updates can set
            // speedChanged; a speed going from 32 to 64 sets it, 64 to 64 does not.
            float before = be instanceof KineticBlockEntity kbe ? kbe.getSpeed() : 0f;
            be.handleUpdateTag(entry.getValue());
            // Counts only updated block entities, so it can be lower than the packet size.
            applied++;
            if (be instanceof KineticBlockEntity kbe) {
                speedChanged |= kbe.getSpeed() != before;
            }
        }
        LOGGER.debug("Contraption sim client: entity #{} received {} blocks, applied to {}, speedChanged={}",
                packet.entityId(), packet.updateTags()
                        .size(), applied, speedChanged);

        // Rendered children cache the old speeds, so rebuild them
        if (speedChanged) {
            contraption.invalidateClientContraptionChildren();
        }
    }
}
