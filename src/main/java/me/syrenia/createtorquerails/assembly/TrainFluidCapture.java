package me.syrenia.createtorquerails.assembly;

import com.mojang.logging.LogUtils;
import com.simibubi.create.api.contraption.BlockMovementChecks;
import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.CarriageContraption;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.slf4j.Logger;

/**
 * Lets train assembly pick up source fluid blocks.
 *
 * <p>The check runs only while a carriage contraption is being assembled on the current
 * thread, tracked through a {@link ThreadLocal}.
 */
public final class TrainFluidCapture {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Kept per thread, so an assembly on one thread never makes the check fire for blocks moved on
     * another.
     */
    private static final ThreadLocal<Contraption> ASSEMBLING = new ThreadLocal<>();

    private TrainFluidCapture() {}

    public static void register() {
        BlockMovementChecks.registerMovementNecessaryCheck(TrainFluidCapture::isMovementNecessary);
    }

    /** Call before assembling a contraption. */
    public static void assemblyStarted(Contraption contraption) {
        // Pair each call with assemblyFinished; a value left set keeps this check active for later
        // block movements on the same thread.
        ASSEMBLING.set(contraption);
    }

    /** Call when assembly finishes. */
    public static void assemblyFinished() {
        ASSEMBLING.remove();
    }

    /**
     * Marks source fluid blocks as necessary to move during train assembly; everything else
     * passes on to the next check.
     */
    private static BlockMovementChecks.CheckResult isMovementNecessary(BlockState state, Level world, BlockPos pos) {
        // A null value (no assembly on this thread) and non-train contraptions both fail the
        // instanceof test and pass through untouched.
        if (!(ASSEMBLING.get() instanceof CarriageContraption)) {
            return BlockMovementChecks.CheckResult.PASS;
        }
        // Only intercept blocks that are liquid; PASS for the rest so the next check runs.
        if (!(state.m_60734_() instanceof LiquidBlock)) {
            return BlockMovementChecks.CheckResult.PASS;
        }
        // Flowing fluid falls through to PASS, so only source blocks are captured.
        boolean source = state.m_60819_().m_76170_();

        // Logs every liquid block that train assembly reaches, flowing ones included.
        LOGGER.debug("Train fluid capture: assembly reached {} at {} (source={}, movementAllowed={})",
                state, pos, source, BlockMovementChecks.isMovementAllowed(state, world, pos));

        return source ? BlockMovementChecks.CheckResult.SUCCESS : BlockMovementChecks.CheckResult.PASS;
    }
}
