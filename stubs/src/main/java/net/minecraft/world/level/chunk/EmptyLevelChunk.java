// Stand-in for Minecraft's EmptyLevelChunk: a chunk with nothing in it.
package net.minecraft.world.level.chunk;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.biome.*;

public class EmptyLevelChunk extends ChunkAccess {
    public EmptyLevelChunk(Level level, ChunkPos pos, Holder<Biome> biome) {}
}
