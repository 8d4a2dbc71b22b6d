// Stand-in for DataFixerUpper's Codec, for NBT.
package com.mojang.serialization;

import java.util.function.*;
import net.minecraft.nbt.*;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    /**
     * Ignores the ops and treats every value as a CompoundTag, unlike DataFixerUpper codecs, which
     * work with any DynamicOps.
     */
    static <A> Codec<A> of(Function<A, CompoundTag> writer, Function<CompoundTag, A> reader) {
        return new Codec<>() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) { return new DataResult<>((T) writer.apply(input)); }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return new DataResult<>(reader.apply((CompoundTag) input)); }
        };
    }
}
