// Stand-in for Create's AllItems: the Create items the mod names.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public class AllItems {
    public static final ItemEntry<Item> WRENCH = new ItemEntry<>(new ResourceLocation("create", "wrench"), new Item(new Item.Properties()));
    public static final ItemEntry<Item> GOGGLES = new ItemEntry<>(new ResourceLocation("create", "goggles"), new Item(new Item.Properties()));
}
