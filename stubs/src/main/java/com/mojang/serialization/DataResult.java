// Stand-in for DataFixerUpper's DataResult: a result or an error.
package com.mojang.serialization;

import java.util.function.*;

public record DataResult<R>(R result, String error) {
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error == null) return result;
        onError.accept(error);
        throw new RuntimeException(error);
    }
}
