// Stand-in for Minecraft's BlockPlaceContext.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class BlockPlaceContext {
    private final Player player;

    public BlockPlaceContext(Player player) { this.player = player; }

    public Player m_43723_() { return player; }

    /**
     * Directions here come from the look vector, not the player's rotation.
     */
    public Direction m_7820_() {
        Vec3 look = player.look;
        return Direction.getNearest(look.f_82479_, look.f_82480_, look.f_82481_);
    }

    public Direction m_8125_() {
        Vec3 look = player.look;
        if (Math.abs(look.f_82479_) > Math.abs(look.f_82481_)) return look.f_82479_ > 0 ? Direction.EAST : Direction.WEST;
        return look.f_82481_ > 0 ? Direction.SOUTH : Direction.NORTH;
    }
}
