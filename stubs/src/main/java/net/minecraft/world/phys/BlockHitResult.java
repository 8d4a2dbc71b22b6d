// Stand-in for Minecraft's BlockHitResult: where a ray hit a block.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult {
    private final Vec3 location;
    private final BlockPos blockPos;

    /**
     * The direction and inside flag are dropped here, while Minecraft keeps them for getDirection
     * and isInside.
     */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this.location = location; this.blockPos = blockPos;
    }

    public BlockPos m_82425_() { return blockPos; }
    public Vec3 m_82450_() { return location; }
}
