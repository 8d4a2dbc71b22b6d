// Stand-in for Minecraft's LevelAccessor, LevelWriter and LevelHeightAccessor.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gameevent.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.ticks.*;

public interface LevelAccessor extends LevelReader {
    default LevelTickAccess<Block> m_183326_() { return BlackholeTickAccess.m_193145_(); }
    default LevelTickAccess<Fluid> m_183324_() { return BlackholeTickAccess.m_193145_(); }
    default void m_5898_(Player player, int type, BlockPos pos, int data) {}
    default void m_214171_(GameEvent event, Vec3 pos, GameEvent.Context context) {}
    default void m_142346_(Entity entity, GameEvent event, BlockPos pos) {}
    default boolean m_7967_(Entity entity) { return false; }
    /**
     * Build limits are fixed at -64 to 319 here, while the real check reads the level's own
     * height.
     */
    default boolean m_151562_(int y) { return y < -64 || y >= 320; }
    default boolean m_151570_(BlockPos pos) { return m_151562_(pos.getY()); }
}
