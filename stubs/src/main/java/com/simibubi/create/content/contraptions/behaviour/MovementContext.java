// Stand-in for Create's MovementContext: an actor's state on a moving contraption.
package com.simibubi.create.content.contraptions.behaviour;

import com.simibubi.create.content.contraptions.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.*;

public class MovementContext {
    public BlockState state;

    public MovementContext(Level world, StructureTemplate.StructureBlockInfo info, Contraption contraption) { state = info.f_74676_(); }
}
