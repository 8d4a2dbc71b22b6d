// Stand-in for Flywheel's ForgeBlockModelBuilder.
package dev.engine_room.flywheel.lib.model.baked;

import dev.engine_room.flywheel.lib.model.*;
import java.util.*;
import net.minecraft.world.level.block.state.*;

public class ForgeBlockModelBuilder {
    private final List<BlockState> states;
    private boolean renderFluids;

    public ForgeBlockModelBuilder(List<BlockState> states) { this.states = states; }

    public ForgeBlockModelBuilder renderFluids(boolean renderFluids) { this.renderFluids = renderFluids; return this; }

    /**
     * Keeps block states, dropping fluid-holding ones, where Flywheel bakes meshes.
     */
    public SimpleModel build() { return new SimpleModel(states.stream().filter(s -> renderFluids || s.m_60819_().isEmpty()).toList()); }
}
