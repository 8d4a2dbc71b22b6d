// Stand-in for Create's BlockMovementChecks.
package com.simibubi.create.api.contraption;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

public class BlockMovementChecks {
    private static final List<MovementNecessaryCheck> NECESSARY_CHECKS = new ArrayList<>();

    public static void registerMovementNecessaryCheck(MovementNecessaryCheck check) { NECESSARY_CHECKS.add(check); }

    public static boolean isMovementNecessary(BlockState state, Level world, BlockPos pos) {
        for (MovementNecessaryCheck check : NECESSARY_CHECKS) {
            CheckResult result = check.isMovementNecessary(state, world, pos);
            if (result != CheckResult.PASS) return result == CheckResult.SUCCESS;
        }
        return !state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock);
    }

    /**
     * Only this one level check on the position decides, while Create's version also consults
     * registered allowed checks.
     */
    public static boolean isMovementAllowed(BlockState state, Level world, BlockPos pos) { return !world.m_151570_(pos); }

    public enum CheckResult { SUCCESS, FAIL, PASS }

    @FunctionalInterface
    public interface MovementNecessaryCheck {
        CheckResult isMovementNecessary(BlockState state, Level world, BlockPos pos);
    }
}
