// Stand-in for Create's PoweredShaftBlock: the shaft a steam engine drives.
package com.simibubi.create.content.kinetics.steamEngine;

import com.simibubi.create.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.simpleRelays.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class PoweredShaftBlock extends ShaftBlock {
    public PoweredShaftBlock(Properties properties) { super(properties); }

    public static BlockState getEquivalent(BlockState shaft) { return AllBlocks.POWERED_SHAFT.getDefaultState().m_61124_(AXIS, shaft.m_61143_(AXIS)); }

    @Override
    public BlockEntityType<? extends KineticBlockEntity> getBlockEntityType() { return AllBlockEntityTypes.POWERED_SHAFT; }
}
