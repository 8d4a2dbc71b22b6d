// Stand-in for Minecraft's BlockPos (and Vec3i): a block position.
package net.minecraft.core;

public class BlockPos {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);
    private final int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(BlockPos v) { return offset(v.x, v.y, v.z); }
    public BlockPos subtract(BlockPos v) { return offset(-v.x, -v.y, -v.z); }
    public BlockPos m_121945_(Direction d) { return offset(d.dx, d.dy, d.dz); }
    public BlockPos m_122025_(int n) { return offset(-n, 0, 0); }
    public BlockPos m_122030_(int n) { return offset(n, 0, 0); }

    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static BlockPos of(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }

    @Override
    public boolean equals(Object o) { return o instanceof BlockPos v && v.x == x && v.y == y && v.z == z; }
    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints "x, y, z", the form of Minecraft's toShortString, not its toString.
     */
    @Override
    public String toString() { return x + ", " + y + ", " + z; }
}
