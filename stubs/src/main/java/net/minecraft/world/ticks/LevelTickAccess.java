// Stand-in for Minecraft's LevelTickAccess: a level's scheduled ticks.
package net.minecraft.world.ticks;

public interface LevelTickAccess<T> {}
