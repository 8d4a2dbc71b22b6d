// Stand-in for Minecraft's BlackholeTickAccess: a tick list that discards everything.
package net.minecraft.world.ticks;

public class BlackholeTickAccess {
    private static final LevelTickAccess<Object> EMPTY = new LevelTickAccess<>() {};

    @SuppressWarnings("unchecked")
    public static <T> LevelTickAccess<T> m_193145_() { return (LevelTickAccess<T>) EMPTY; }
}
