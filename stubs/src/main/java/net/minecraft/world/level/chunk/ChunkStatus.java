// Stand-in for Minecraft's ChunkStatus.
package net.minecraft.world.level.chunk;

public class ChunkStatus {}
