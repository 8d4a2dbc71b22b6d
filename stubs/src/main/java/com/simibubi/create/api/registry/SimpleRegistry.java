// Stand-in for Create's SimpleRegistry.
package com.simibubi.create.api.registry;

import java.util.*;
import net.minecraft.world.level.block.state.*;

public class SimpleRegistry<K, V> {
    private final Map<K, V> entries = new HashMap<>();

    public static <K, V> SimpleRegistry<K, V> create() { return new SimpleRegistry<>(); }

    public void register(K key, V value) { entries.put(key, value); }

    public V get(Object key) { return entries.get(key instanceof BlockState state ? state.m_60734_() : key); }
}
