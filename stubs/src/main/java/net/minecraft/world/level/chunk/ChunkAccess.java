// Stand-in for Minecraft's ChunkAccess: a chunk.
package net.minecraft.world.level.chunk;

public abstract class ChunkAccess {}
