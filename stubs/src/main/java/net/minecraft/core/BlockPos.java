// Stand-in for Minecraft's BlockPos: a block position.
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public static final BlockPos ZERO = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(Vec3i v) { return offset(v.x, v.y, v.z); }
    public BlockPos subtract(Vec3i v) { return offset(-v.x, -v.y, -v.z); }
    public BlockPos m_121945_(Direction d) { return offset(d.dx, d.dy, d.dz); }
    public BlockPos m_122025_(int n) { return offset(-n, 0, 0); }
    public BlockPos m_122030_(int n) { return offset(n, 0, 0); }

    public long asLong() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF); }
    public static BlockPos of(long v) { return new BlockPos((int) (v >> 38), (int) (v << 52 >> 52), (int) (v << 26 >> 38)); }
}
