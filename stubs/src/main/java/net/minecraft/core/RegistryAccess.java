// Stand-in for Minecraft's RegistryAccess: registries by key.
package net.minecraft.core;

import net.minecraft.resources.*;

public interface RegistryAccess {
    RegistryAccess EMPTY = new RegistryAccess() {};

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) { return Registry.of(key); }
}
