// Stand-in for Catnip's WrappedLevel: a level standing in front of another one.
package net.createmod.catnip.levelWrappers;

import net.minecraft.core.*;
import net.minecraft.world.level.*;

/**
 * Only registry access is forwarded to the wrapped level.
 */
public class WrappedLevel extends Level {
    protected final Level level;

    public WrappedLevel(Level level) {
        super(level.f_46443_);
        this.level = level;
    }

    @Override
    public RegistryAccess m_9598_() { return level.m_9598_(); }
}
