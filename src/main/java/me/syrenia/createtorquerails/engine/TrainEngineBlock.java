package me.syrenia.createtorquerails.engine;

import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import me.syrenia.createtorquerails.TorqueRailsBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The Train Engine: a directional kinetic block that takes rotation along its facing axis. Its
 * block entity puts the train's load on Create's stress network.
 */
public class TrainEngineBlock extends DirectionalKineticBlock implements IBE<TrainEngineBlockEntity> {

    /** Horizontal side the mounting plate sits on when the engine faces up or down. */
    public static final DirectionProperty BASE = DirectionProperty.m_61546_("base", Direction.Plane.HORIZONTAL);

    // Horizontal engines: a plate on the bottom with a frame along the axis. Vertical engines:
    // a plate on the BASE side with a vertical frame.
    private static final VoxelShape SHAPE_X = Shapes.m_83110_(
            m_49796_(0, 0, 0, 16, 3, 16),      // bottom plate
            m_49796_(0, 3, 3, 16, 13, 13));    // frame along the axis
    private static final VoxelShape SHAPE_Z = Shapes.m_83110_(
            m_49796_(0, 0, 0, 16, 3, 16),
            m_49796_(3, 3, 0, 13, 13, 16));
    /**
     * A 10x10 column over the full height. Each vertical shape adds a 3-pixel plate on the BASE
     * side.
     */
    private static final VoxelShape FRAME_Y = m_49796_(3, 0, 3, 13, 16, 13); // vertical frame
    private static final VoxelShape SHAPE_Y_NORTH = Shapes.m_83110_(m_49796_(0, 0, 0, 16, 16, 3), FRAME_Y);
    private static final VoxelShape SHAPE_Y_SOUTH = Shapes.m_83110_(m_49796_(0, 0, 13, 16, 16, 16), FRAME_Y);
    private static final VoxelShape SHAPE_Y_WEST = Shapes.m_83110_(m_49796_(0, 0, 0, 3, 16, 16), FRAME_Y);
    private static final VoxelShape SHAPE_Y_EAST = Shapes.m_83110_(m_49796_(13, 0, 0, 16, 16, 16), FRAME_Y);

    public TrainEngineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A default BASE exists even for horizontal engines, which ignore it.
        m_49959_(m_49966_().m_61124_(BASE, Direction.NORTH));
    }

    /** Collision/outline shape, chosen from the facing axis (and, when vertical, the base side). */
    public static VoxelShape shape(BlockState state) {
        // Only vertical facings read BASE, so for horizontal engines its value has no effect on
        // the shape.
        return switch (state.m_61143_(FACING).m_122434_()) {
            case X -> SHAPE_X;
            case Z -> SHAPE_Z;
            case Y -> switch (state.m_61143_(BASE)) {
                case SOUTH -> SHAPE_Y_SOUTH;
                case WEST -> SHAPE_Y_WEST;
                case EAST -> SHAPE_Y_EAST;
                // NORTH is the only horizontal value left for this branch.
                default -> SHAPE_Y_NORTH;
            };
        };
    }

    /** When facing vertically, put the base on the side facing the placing player. */
    public static BlockState withBase(BlockState state, BlockPlaceContext context) {
        // A null state passes through unchanged, so a refused placement stays refused. Horizontal
        // facings keep their BASE as is.
        if (state != null && state.m_61143_(FACING).m_122434_() == Direction.Axis.Y)
            return state.m_61124_(BASE, context.m_8125_().m_122424_());
        return state;
    }

    public static BlockState rotateBase(BlockState state, Rotation rotation) {
        return state.m_61124_(BASE, rotation.m_55954_(state.m_61143_(BASE)));
    }

    public static BlockState mirrorFacingAndBase(BlockState state, Mirror mirror) {
        return state.m_61124_(FACING, mirror.m_54848_(state.m_61143_(FACING)))
                .m_61124_(BASE, mirror.m_54848_(state.m_61143_(BASE)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent declares FACING on the same builder; BASE is added first.
        super.m_7926_(builder.m_61104_(BASE));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        return withBase(super.m_5573_(context), context);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // The parent turns FACING only; BASE is rotated afterwards so a vertical plate stays on
        // the matching side.
        return rotateBase(super.m_6843_(state, rotation), rotation);
    }

    // mirrors the base together with the facing
    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // The parent is not called here; the helper mirrors FACING and BASE in one step.
        return mirrorFacingAndBase(state, mirror);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shape(state);
    }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        // Shafts connect on both faces along the facing axis, front and back, matching
        // getRotationAxis.
        return face.m_122434_() == state.m_61143_(FACING).m_122434_();
    }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) {
        return state.m_61143_(FACING).m_122434_();
    }

    @Override
    public Class<TrainEngineBlockEntity> getBlockEntityClass() {
        return TrainEngineBlockEntity.class;
    }

    @Override
    public BlockEntityType<? extends TrainEngineBlockEntity> getBlockEntityType() {
        return TorqueRailsBlocks.TRAIN_ENGINE_BLOCK_ENTITY.get();
    }
}
