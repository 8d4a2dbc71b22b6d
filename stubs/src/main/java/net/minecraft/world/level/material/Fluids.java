// Stand-in for Minecraft's Fluids: the registered fluids.
package net.minecraft.world.level.material;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Fluids {
    public static final Fluid EMPTY = register("empty");
    public static final Fluid WATER = register("water");

    private static Fluid register(String name) {
        return Registry.of(Registries.FLUID).register(new ResourceLocation("minecraft", name), new Fluid());
    }
}
