// Stand-in for Minecraft's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public static final ChunkPos f_186419_ = new ChunkPos(0, 0);
}
