// Stand-in for Minecraft's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.level.chunk.*;

public interface LevelReader extends BlockGetter {
    ChunkAccess m_6522_(int x, int z, ChunkStatus status, boolean nonnull);
    RegistryAccess m_9598_();
}
