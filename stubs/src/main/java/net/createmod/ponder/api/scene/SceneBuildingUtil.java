// Stand-in for Ponder's SceneBuildingUtil: positions, selections and vectors of a scene.
package net.createmod.ponder.api.scene;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public class SceneBuildingUtil {
    public PositionUtil grid() { return new PositionUtil(); }
    public SelectionUtil select() { return new SelectionUtil(); }
    public VectorUtil vector() { return new VectorUtil(); }

    public static class PositionUtil {
        public BlockPos at(int x, int y, int z) { return new BlockPos(x, y, z); }
    }

    /**
     * Each method ignores its coordinates and returns an empty selection, unlike Ponder, whose
     * selections hold the chosen positions.
     */
    public static class SelectionUtil {
        public Selection position(int x, int y, int z) { return new Selection(); }
        public Selection position(BlockPos pos) { return new Selection(); }
        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) { return new Selection(); }
    }

    public static class VectorUtil {
        public Vec3 of(double x, double y, double z) { return new Vec3(x, y, z); }
        public Vec3 topOf(BlockPos pos) { return Vec3.m_82512_(pos).add(0, .5, 0); }
        public Vec3 blockSurface(BlockPos pos, Direction face) { return Vec3.m_82512_(pos).m_231075_(face, .5); }
    }
}
