// Stand-in for Flywheel's SimpleModel: the block states a model holds meshes of.
package dev.engine_room.flywheel.lib.model;

import java.util.*;
import net.minecraft.world.level.block.state.*;

public record SimpleModel(List<BlockState> meshes) {}
