// Stand-in for Create's ContraptionVisual: builds the model of a contraption's structure.
package com.simibubi.create.content.contraptions.render;

import dev.engine_room.flywheel.lib.model.*;
import dev.engine_room.flywheel.lib.model.baked.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

public class ContraptionVisual {
    public SimpleModel structure;

    public void setupStructure(ClientContraption clientContraption) {
        ForgeBlockModelBuilder builder = new ForgeBlockModelBuilder(clientContraption.contraption.getBlocks().values().stream().map(StructureBlockInfo::f_74676_).toList());
        structure = builder.build();
    }
}
