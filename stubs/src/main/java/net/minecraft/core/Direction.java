// Stand-in for Minecraft's Direction.
package net.minecraft.core;

import java.util.function.*;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    public final int dx, dy, dz;

    Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public Direction m_122424_() { return values()[ordinal() ^ 1]; }

    public Axis m_122434_() { return dx != 0 ? Axis.X : dy != 0 ? Axis.Y : Axis.Z; }

    /** Horizontal directions turned a quarter clockwise (seen from above); vertical ones stay. */
    public Direction getClockWise() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> this; };
    }

    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN here, while Minecraft's getNearest gives NORTH.
        double bestDot = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = x * d.dx + y * d.dy + z * d.dz;
            if (dot > bestDot) { best = d; bestDot = dot; }
        }
        return best;
    }

    public enum Axis { X, Y, Z }

    public enum Plane implements Predicate<Direction> {
        HORIZONTAL;

        @Override
        public boolean test(Direction d) { return d.dy == 0; }
    }
}
