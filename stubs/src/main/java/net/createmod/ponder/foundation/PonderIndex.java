// Stand-in for Ponder's PonderIndex: the plugins and the scenes and tags they register.
package net.createmod.ponder.foundation;

import java.util.*;
import net.createmod.ponder.api.registration.*;
import net.createmod.ponder.api.scene.*;

public class PonderIndex {
    public static final Map<Object, Map<String, PonderStoryBoard>> SCENES = new HashMap<>();
    public static final Map<Object, Set<Object>> TAGS = new HashMap<>();

    public static void addPlugin(PonderPlugin plugin) {
        plugin.registerScenes(new PonderSceneRegistrationHelper<>());
        plugin.registerTags(new PonderTagRegistrationHelper<>());
    }
}
