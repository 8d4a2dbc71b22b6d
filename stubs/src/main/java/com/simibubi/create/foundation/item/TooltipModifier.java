// Stand-in for Create's TooltipModifier: adds lines to an item's tooltip.
package com.simibubi.create.foundation.item;

import com.simibubi.create.api.registry.*;
import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.item.*;

public interface TooltipModifier {
    SimpleRegistry<Item, TooltipModifier> REGISTRY = SimpleRegistry.create();

    void modify(List<Component> tooltip);
}
