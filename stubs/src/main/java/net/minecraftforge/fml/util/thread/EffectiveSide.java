// Stand-in for Forge's EffectiveSide: the render thread is the client side.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.*;

public final class EffectiveSide {
    /**
     * Only the Render thread counts as client here; Forge decides by thread group instead.
     */
    public static LogicalSide get() {
        return Thread.currentThread().getName().equals("Render thread") ? LogicalSide.CLIENT : LogicalSide.SERVER;
    }
}
