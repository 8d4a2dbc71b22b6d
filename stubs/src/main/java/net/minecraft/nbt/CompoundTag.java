// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    private final HashMap<String, Object> tags = new HashMap<>();

    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void m_128350_(String key, float value) { tags.put(key, value); }
    public void putLong(String key, long value) { tags.put(key, value); }
    public void putString(String key, String value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { tags.put(key, value); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public void m_128473_(String key) { tags.remove(key); }

    public float m_128457_(String key) { return tags.get(key) instanceof Number n ? n.floatValue() : 0; }
    public int getInt(String key) { return tags.get(key) instanceof Number n ? n.intValue() : 0; }
    public long getLong(String key) { return tags.get(key) instanceof Number n ? n.longValue() : 0; }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    /**
     * Booleans are kept apart from numbers here: getBoolean after putInt(k, 1), or getInt after
     * putBoolean(k, true), gives false or 0, where Minecraft gives true or 1.
     */
    public boolean getBoolean(String key) { return Boolean.TRUE.equals(tags.get(key)); }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        for (Map.Entry<String, Object> e : tags.entrySet())
            copy.tags.put(e.getKey(), e.getValue() instanceof Tag t ? t.m_6426_() : e.getValue());
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.tags.equals(tags); }
    @Override
    public int hashCode() { return tags.hashCode(); }
}
