// Stand-in for Minecraft's Biomes, with plains registered.
package net.minecraft.world.level.biome;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Biomes {
    public static final ResourceKey<Biome> f_48202_ = ResourceKey.create(Registries.f_256952_, new ResourceLocation("minecraft", "plains"));

    static {
        // Loading this class also registers plains, unlike vanilla.
        Registry.of(Registries.f_256952_).register(f_48202_.location(), new Biome());
    }
}
