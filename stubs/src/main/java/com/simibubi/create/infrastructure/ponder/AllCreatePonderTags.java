// Stand-in for Create's AllCreatePonderTags.
package com.simibubi.create.infrastructure.ponder;

import net.minecraft.resources.*;

public class AllCreatePonderTags {
    public static final ResourceLocation TRAIN_RELATED = new ResourceLocation("create", "train_related");
}
