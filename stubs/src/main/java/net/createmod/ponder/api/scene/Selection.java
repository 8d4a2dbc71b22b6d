// Stand-in for Ponder's Selection: a set of scene positions.
package net.createmod.ponder.api.scene;

import java.util.*;
import net.minecraft.core.*;

public record Selection(Set<BlockPos> positions) {}
