// Stand-in for Create's ShaftVisual: a rotating shaft's visual.
package com.simibubi.create.content.kinetics.base;

import dev.engine_room.flywheel.api.visual.*;
import dev.engine_room.flywheel.api.visualization.*;

public class ShaftVisual<T extends KineticBlockEntity> implements BlockEntityVisual<T> {
    public ShaftVisual(VisualizationContext context, T blockEntity, float partialTick) {}
}
