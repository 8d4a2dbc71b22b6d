// Stand-in for Ponder's PonderSceneRegistrationHelper.
package net.createmod.ponder.api.registration;

import java.util.*;
import net.createmod.ponder.api.scene.*;
import net.createmod.ponder.foundation.*;

public class PonderSceneRegistrationHelper<T> {
    @SafeVarargs
    public final MultiSceneBuilder forComponents(T... components) { return new MultiSceneBuilder(List.of(components)); }

    public class MultiSceneBuilder {
        private final List<T> components;

        MultiSceneBuilder(List<T> components) { this.components = components; }

        public MultiSceneBuilder addStoryBoard(String schematicLocation, PonderStoryBoard storyBoard) {
            // Reusing a schematic path for one component replaces its scene here; Ponder keeps
            // both.
            for (T component : components) PonderIndex.SCENES.computeIfAbsent(component, c -> new LinkedHashMap<>()).put(schematicLocation, storyBoard);
            return this;
        }
    }
}
