// Stand-in for Minecraft's Registry, also behind Forge's IForgeRegistry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public class Registry<T> implements IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> ALL = new HashMap<>();
    public final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();

    private Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static synchronized <T> Registry<T> of(ResourceKey<? extends Registry<? extends T>> key) {
        return (Registry<T>) ALL.computeIfAbsent(key, k -> new Registry(k));
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        // Re-registering an id replaces the value silently; Minecraft's registry rejects
        // duplicates.
        byId.put(id, value);
        return value;
    }

    @Override
    public T getValue(ResourceLocation id) { return byId.get(id); }

    @Override
    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> e : byId.entrySet())
            if (e.getValue() == value) return e.getKey();
        return null;
    }

    /**
     * A missing id gives a holder of null here; Minecraft throws.
     */
    public Holder.Reference<T> m_246971_(ResourceKey<T> id) {
        return new Holder.Reference<>(byId.get(id.location()));
    }
}
