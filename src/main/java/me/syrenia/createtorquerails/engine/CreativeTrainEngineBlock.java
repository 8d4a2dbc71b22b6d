/*
 * Block for the creative engine that stores a FACING and a TrainEngineBlock.BASE property. It
 * hands base placement, rotation, mirroring and shape lookup to TrainEngineBlock's static helpers,
 * so both blocks orient and collide alike.
 */
package me.syrenia.createtorquerails.engine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A creative variant of the Train Engine. It is a plain block without a kinetic connection, but
 * shares the engine's base property, shapes and rotate/mirror helpers.
 */
public class CreativeTrainEngineBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public CreativeTrainEngineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // BASE defaults to NORTH, so horizontal states still carry a defined base value.
        m_49959_(m_49966_().m_61124_(TrainEngineBlock.BASE, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here, or setting FACING or BASE on a state would fail.
        builder.m_61104_(FACING, TrainEngineBlock.BASE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The player can be null, so that is checked before reading sneaking; sneaking keeps the
        // context direction, otherwise it is reversed.
        boolean sneaking = context.m_43723_() != null && context.m_43723_().m_6144_();
        BlockState state = m_49966_().m_61124_(FACING,
                sneaking ? context.m_7820_() : context.m_7820_().m_122424_());
        // withBase only changes BASE when FACING is vertical.
        return TrainEngineBlock.withBase(state, context);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Facing is rotated here and base by rotateBase; a vertical facing keeps its direction.
        return TrainEngineBlock.rotateBase(
                state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING))), rotation);
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return TrainEngineBlock.mirrorFacingAndBase(state, mirror);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // For example, facing up with base EAST gives the east plate plus the vertical frame.
        return TrainEngineBlock.shape(state);
    }
}
