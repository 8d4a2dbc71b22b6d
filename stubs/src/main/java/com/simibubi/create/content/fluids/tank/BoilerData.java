// Stand-in for Create's BoilerData: the engines attached to a tank's boiler.
package com.simibubi.create.content.fluids.tank;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.steamEngine.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.state.*;

public class BoilerData {
    public int attachedEngines, activeHeat;
    public boolean passiveHeat;
    public float waterSupply;

    public boolean isActive() { return attachedEngines > 0; }

    /**
     * Fixed at 1 whenever an engine is attached, unlike Create's, which scales with heat and water
     * supply.
     */
    public float getEngineEfficiency(int boilerSize) { return isActive() ? 1 : 0; }

    public void evaluate(FluidTankBlockEntity controller) {
        attachedEngines = 0;
        for (Direction side : Direction.values()) {
            BlockState state = controller.m_58904_().m_8055_(controller.m_58899_().m_121945_(side));
            if (AllBlocks.STEAM_ENGINE.has(state) && SteamEngineBlock.getFacing(state) == side) attachedEngines++;
        }
    }
}
