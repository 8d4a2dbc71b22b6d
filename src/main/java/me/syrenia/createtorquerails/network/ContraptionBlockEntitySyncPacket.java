/*
 * Carries an entity id and a map of block positions to tags from server to client, where
 * ClientContraptionSync.apply consumes it. decode reads the fields in the order encode writes
 * them: the id first, then the map as position and tag pairs. A change to either method must be
 * matched in the other.
 */
package me.syrenia.createtorquerails.network;

import java.util.Map;
import java.util.function.Supplier;

import me.syrenia.createtorquerails.client.ClientContraptionSync;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record ContraptionBlockEntitySyncPacket(int entityId, Map<BlockPos, CompoundTag> updateTags) {

    public static void encode(ContraptionBlockEntitySyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130130_(packet.entityId);
        buf.m_236831_(packet.updateTags,
                (buffer, pos) -> buffer.m_130064_(pos),
                (buffer, tag) -> buffer.m_130079_(tag));
    }

    public static ContraptionBlockEntitySyncPacket decode(FriendlyByteBuf buf) {
        return new ContraptionBlockEntitySyncPacket(
                buf.m_130242_(),
                buf.m_236847_(FriendlyByteBuf::m_130135_, FriendlyByteBuf::m_130260_));
    }

    public static void handle(ContraptionBlockEntitySyncPacket packet, Supplier<NetworkEvent.Context> context) {
        // The inner lambda runs only on the physical client, so ClientContraptionSync is not
        // loaded on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientContraptionSync.apply(packet));
    }
}
