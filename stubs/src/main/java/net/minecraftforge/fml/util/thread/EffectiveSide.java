// Stand-in for Forge's EffectiveSide: the client's render thread is the client side, every other thread the server's.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.*;

public final class EffectiveSide {
    public static LogicalSide get() {
        return Thread.currentThread().getName().equals("Render thread") ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }
}
