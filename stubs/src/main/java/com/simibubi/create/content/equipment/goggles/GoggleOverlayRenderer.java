// Stand-in for Create's GoggleOverlayRenderer: records the targeted block entity's goggle lines.
package com.simibubi.create.content.equipment.goggles;

import com.simibubi.create.api.equipment.goggles.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.level.block.entity.*;

public class GoggleOverlayRenderer {
    public static List<Component> lines = List.of();

    /**
     * Only stores the tooltip in lines and draws nothing, unlike Create's, which renders the
     * overlay on screen.
     */
    public static void renderOverlay() {
        Minecraft mc = Minecraft.m_91087_();
        BlockEntity be = mc.hitResult == null ? null : mc.f_91073_.m_7702_(mc.hitResult.m_82425_());
        List<Component> tooltip = new ArrayList<>();
        if (be instanceof IHaveGoggleInformation info) info.addToGoggleTooltip(tooltip, mc.f_91074_.m_6144_());
        lines = tooltip;
    }
}
