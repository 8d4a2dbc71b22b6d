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

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, id);
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        MessageBuilder<?> builder = messages.values().stream().filter(b -> b.type == message.getClass()).findFirst().orElseThrow();
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(builder.id);
        builder.encode(message, buf);
        sent.add(message);
        if (FMLEnvironment.dist.isClient()) messages.get(buf.m_130242_()).handle(buf);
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

        void encode(Object message, FriendlyByteBuf buf) { encoder.accept(type.cast(message), buf); }

        void handle(FriendlyByteBuf buf) {
            NetworkEvent.Context context = new NetworkEvent.Context();
            consumer.accept(decoder.apply(buf), () -> context);
        }
    }
}
