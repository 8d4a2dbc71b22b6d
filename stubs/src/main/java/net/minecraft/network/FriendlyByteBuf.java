// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;

public class FriendlyByteBuf {
    /**
     * Fixed 1 MiB; writing past it throws, where Minecraft's Netty buffer grows.
     */
    private final ByteBuffer writer = ByteBuffer.allocate(1 << 20), reader = writer.duplicate();

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) { writer.put((byte) (value & 0x7F | 0x80)); value >>>= 7; }
        writer.put((byte) value);
        return this;
    }

    public int m_130242_() {
        int value = 0, shift = 0;
        byte b;
        // No five-byte limit here; Minecraft throws on a longer VarInt.
        do { b = reader.get(); value |= (b & 0x7F) << shift; shift += 7; } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) { writer.putLong(pos.asLong()); return this; }
    public BlockPos m_130135_() { return BlockPos.of(reader.getLong()); }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization behind a VarInt length, not Minecraft's NBT binary format.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) { out.writeObject(tag); } catch (IOException e) { throw new UncheckedIOException(e); }
        m_130130_(bytes.size());
        writer.put(bytes.toByteArray());
        return this;
    }

    public CompoundTag m_130260_() {
        byte[] bytes = new byte[m_130242_()];
        reader.get(bytes);
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return (CompoundTag) in.readObject();
        } catch (IOException | ClassNotFoundException e) { throw new IllegalStateException(e); }
    }

    public <K, V> void m_236831_(Map<K, V> map, Writer<K> keyWriter, Writer<V> valueWriter) {
        m_130130_(map.size());
        map.forEach((key, value) -> { keyWriter.accept(this, key); valueWriter.accept(this, value); });
    }

    public <K, V> Map<K, V> m_236847_(Reader<K> keyReader, Reader<V> valueReader) {
        Map<K, V> map = new HashMap<>();
        for (int i = m_130242_(); i > 0; i--) map.put(keyReader.apply(this), valueReader.apply(this));
        return map;
    }

    public interface Writer<T> extends BiConsumer<FriendlyByteBuf, T> {}
    public interface Reader<T> extends Function<FriendlyByteBuf, T> {}
}
