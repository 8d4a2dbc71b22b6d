// Stand-in for Forge's SimpleChannel: packets are encoded, recorded and handled on a client.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraftforge.fml.loading.*;
import net.minecraftforge.network.*;

public class SimpleChannel {
    public final String version;
    public final Map<Integer, MessageBuilder<?>> messages = new HashMap<>();
    public final List<Object> sent = new ArrayList<>();

    public SimpleChannel(String version) { this.version = version; }

    /**
     * The direction is ignored here, unlike Forge.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id);
    }

    /**
     * The target is ignored: the message is recorded and handled in this process, not sent over a
     * connection as Forge does.
     */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        sent.add(message);
        for (MessageBuilder<?> builder : messages.values())
            if (builder.type.isInstance(message)) builder.deliver(message);
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        public final Class<M> type;
        public final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) { this.channel = channel; this.type = type; this.id = id; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { channel.messages.put(id, this); }

        void deliver(Object message) {
            FriendlyByteBuf buf = new FriendlyByteBuf().m_130130_(id);
            encoder.accept(type.cast(message), buf);
            if (FMLEnvironment.dist.isClient() && buf.m_130242_() == id) consumer.accept(decoder.apply(buf), NetworkEvent.Context::new);
        }
    }
}
