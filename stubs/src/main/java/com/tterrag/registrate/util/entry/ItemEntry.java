// Stand-in for Registrate's ItemEntry: a registered item.
package com.tterrag.registrate.util.entry;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class ItemEntry<T extends Item> {
    private final T item;

    /**
     * Registers at construction, not in Forge's registry event.
     */
    public ItemEntry(ResourceLocation id, T item) { this.item = Registry.of(Registries.ITEM).register(id, item); }

    public boolean isIn(ItemStack stack) { return stack.getItem() == item; }
    public ItemStack asStack() { return new ItemStack(item); }
}
