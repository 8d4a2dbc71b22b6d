// Stand-in for Create's MovementBehaviour: how a block acts while its contraption moves.
package com.simibubi.create.api.behaviour.movement;

import com.simibubi.create.api.registry.*;
import net.minecraft.world.level.block.*;

public interface MovementBehaviour {
    SimpleRegistry<Block, MovementBehaviour> REGISTRY = SimpleRegistry.create();
}
