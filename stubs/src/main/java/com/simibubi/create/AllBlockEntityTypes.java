// Stand-in for Create's AllBlockEntityTypes.
package com.simibubi.create;

import com.simibubi.create.content.fluids.tank.*;
import com.simibubi.create.content.kinetics.base.*;
import com.simibubi.create.content.kinetics.motor.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class AllBlockEntityTypes {
    public static final BlockEntityType<KineticBlockEntity> SHAFT = register("shaft",
            (pos, state) -> new KineticBlockEntity(AllBlockEntityTypes.SHAFT, pos, state), AllBlocks.SHAFT.get());
    public static final BlockEntityType<KineticBlockEntity> POWERED_SHAFT = register("powered_shaft",
            (pos, state) -> new KineticBlockEntity(AllBlockEntityTypes.POWERED_SHAFT, pos, state), AllBlocks.POWERED_SHAFT.get());
    public static final BlockEntityType<CreativeMotorBlockEntity> MOTOR = register("motor",
            (pos, state) -> new CreativeMotorBlockEntity(AllBlockEntityTypes.MOTOR, pos, state), AllBlocks.CREATIVE_MOTOR.get());
    public static final BlockEntityType<FluidTankBlockEntity> FLUID_TANK = register("fluid_tank",
            (pos, state) -> new FluidTankBlockEntity(AllBlockEntityTypes.FLUID_TANK, pos, state), AllBlocks.FLUID_TANK.get());

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType.BlockEntitySupplier<T> factory, Block block) {
        return Registry.of(Registries.BLOCK_ENTITY_TYPE).register(new ResourceLocation("create", name), BlockEntityType.Builder.m_155273_(factory, block).m_58966_(null));
    }
}
