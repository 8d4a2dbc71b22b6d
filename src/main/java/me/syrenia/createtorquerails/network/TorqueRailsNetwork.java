/*
 * Holds the mod's single SimpleChannel and registers its one message on it. register must run
 * before any ContraptionBlockEntitySyncPacket is sent.
 */
package me.syrenia.createtorquerails.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class TorqueRailsNetwork {
    private static final String VERSION = "1";

    /**
     * Both sides must report exactly the VERSION string, so a peer with a different or absent
     * version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("createtorquerails", "main"),
            () -> VERSION,
            version -> VERSION.equals(version),
            version -> VERSION.equals(version));

    private TorqueRailsNetwork() {
    }

    public static void register() {
        // Id 0 is this packet's discriminator on the channel, so a new message needs a different
        // id. Its handler runs on the main thread.
        CHANNEL.messageBuilder(ContraptionBlockEntitySyncPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ContraptionBlockEntitySyncPacket::encode)
                .decoder(ContraptionBlockEntitySyncPacket::decode)
                .consumerMainThread(ContraptionBlockEntitySyncPacket::handle)
                .add();
    }
}
