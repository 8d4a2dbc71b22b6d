// Stand-in for Create's AllBlocks: the Create blocks the host carries.
package com.simibubi.create;

import com.simibubi.create.content.fluids.tank.*;
import com.simibubi.create.content.kinetics.motor.*;
import com.simibubi.create.content.kinetics.simpleRelays.*;
import com.simibubi.create.content.kinetics.steamEngine.*;
import com.tterrag.registrate.util.entry.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public class AllBlocks {
    public static final BlockEntry<ShaftBlock> SHAFT = entry("shaft", new ShaftBlock(Properties.m_284310_()));
    public static final BlockEntry<PoweredShaftBlock> POWERED_SHAFT = entry("powered_shaft", new PoweredShaftBlock(Properties.m_284310_()));
    public static final BlockEntry<SteamEngineBlock> STEAM_ENGINE = entry("steam_engine", new SteamEngineBlock(Properties.m_284310_()));
    public static final BlockEntry<CreativeMotorBlock> CREATIVE_MOTOR = entry("creative_motor", new CreativeMotorBlock(Properties.m_284310_()));
    public static final BlockEntry<FluidTankBlock> FLUID_TANK = entry("fluid_tank", new FluidTankBlock(Properties.m_284310_()));

    private static <T extends Block> BlockEntry<T> entry(String name, T block) { return new BlockEntry<>(new ResourceLocation("create", name), block); }
}
