// Stand-in for Forge's FMLEnvironment: the physical side the host was started as.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.*;

public class FMLEnvironment {
    public static Dist dist = Dist.DEDICATED_SERVER;
}
