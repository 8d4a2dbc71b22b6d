// Stand-in for Create's ItemDescription: an item's tooltip summary from the lang files.
package com.simibubi.create.foundation.item;

import java.util.*;
import net.createmod.catnip.lang.*;
import net.minecraft.locale.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public class ItemDescription {
    public static class Modifier implements TooltipModifier {
        private final Item item;

        /**
         * Ignores palette, which Create's uses to colour the summary text.
         */
        public Modifier(Item item, FontHelper.Palette palette) { this.item = item; }

        @Override
        public void modify(List<Component> tooltip) {
            String key = item.getDescriptionId() + ".tooltip.summary";
            if (Language.getInstance().has(key)) tooltip.add(Component.translatable(key));
        }
    }
}
