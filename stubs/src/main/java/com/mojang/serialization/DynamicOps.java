// Stand-in for DataFixerUpper's DynamicOps: a serialized format.
package com.mojang.serialization;

public interface DynamicOps<T> {}
