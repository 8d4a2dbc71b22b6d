// Stand-in for Minecraft's Shapes: shape unions.
package net.minecraft.world.phys.shapes;

import java.util.*;
import net.minecraft.world.phys.*;

public final class Shapes {
    public static VoxelShape block() { return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))); }

    /**
     * Boxes are only concatenated, never merged into one voxel grid as Minecraft's union does.
     */
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<AABB> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(boxes);
    }
}
