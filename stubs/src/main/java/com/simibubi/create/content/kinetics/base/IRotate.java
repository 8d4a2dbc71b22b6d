// Stand-in for Create's IRotate: a block that takes rotation through some of its faces.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.infrastructure.config.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;

public interface IRotate {
    boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);
    Direction.Axis getRotationAxis(BlockState state);

    enum StressImpact {
        /**
         * No constants here; Create's has LOW, MEDIUM, HIGH and OVERSTRESSED.
         */
        ;

        public static boolean isEnabled() { return !AllConfigs.server().kinetics.disableStress.get(); }
    }
}
