// Stand-in for DataFixerUpper's DataResult: a result.
package com.mojang.serialization;

import java.util.function.*;

public record DataResult<R>(R result) {
    /**
     * Never fails, so it never throws and onError is never called, unlike DataFixerUpper.
     */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) { return result; }
}
