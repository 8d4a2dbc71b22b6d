// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraftforge.registries.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }

    public Item getItem() { return item; }
    public int m_41613_() { return count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public ItemStack m_41777_() { return m_41619_() ? EMPTY : new ItemStack(item, count); }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41619_() && b.m_41619_() || Objects.equals(a.item, b.item) && a.count == b.count;
    }

    public CompoundTag save(CompoundTag tag) {
        // Writes nothing for an empty stack and writes Count as an int, while vanilla writes Count
        // as a byte.
        if (!m_41619_()) { tag.putString("id", ForgeRegistries.ITEMS.getKey(item).toString()); tag.putInt("Count", count); }
        return tag;
    }

    public static ItemStack of(CompoundTag tag) {
        if (!tag.m_128441_("id")) return EMPTY;
        String[] id = tag.getString("id").split(":");
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id[0], id[1])), tag.getInt("Count"));
    }
}
