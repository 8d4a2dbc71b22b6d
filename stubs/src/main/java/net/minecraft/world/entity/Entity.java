// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static int lastId;
    private int id = ++lastId;
    private final UUID uuid = UUID.randomUUID();
    private final EntityType<?> type;
    private Level level;
    private Vec3 position = Vec3.ZERO;
    private boolean removed, shiftKeyDown;
    public int f_19797_;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; }
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public Vec3 m_20182_() { return position; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    /**
     * The box is always one block wide and tall, not sized by the entity type.
     */
    public AABB m_20191_() { return new AABB(position.add(-.5, 0, -.5), position.add(.5, 1, .5)); }
    public boolean m_213877_() { return removed; }
    public void discard() { removed = true; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean m_20310_(int level) { return false; }
    public Component m_7755_() { return Component.literal(type.m_147048_()); }

    public void m_8119_() { f_19797_++; }
    public void onAddedToWorld() {}

    /**
     * Only subclass data is written, while the real method also saves position, motion and UUID.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    protected void addAdditionalSaveData(CompoundTag tag) {}
}
