// Stand-in for Create's CreateSceneBuilder.
package com.simibubi.create.foundation.ponder;

import net.createmod.ponder.api.scene.*;
import net.minecraft.core.*;

public class CreateSceneBuilder extends SceneBuilder {
    public CreateSceneBuilder(SceneBuilder baseSceneBuilder) { super(baseSceneBuilder.scene); }

    @Override
    public WorldInstructions world() { return new WorldInstructions(); }

    public class WorldInstructions extends SceneBuilder.WorldInstructions {
        /**
         * Both methods do nothing here, unlike Create's, which changes the kinetic speeds and
         * animates the bogey in the scene.
         */
        public void setKineticSpeed(Selection selection, float speed) {}
        public void animateBogey(BlockPos pos, float distance, int duration) {}
    }
}
