// Stand-in for Create's ContraptionHandler.
package com.simibubi.create.content.contraptions;

import java.lang.ref.*;
import java.util.*;
import net.createmod.catnip.data.*;

public class ContraptionHandler {
    public static final WorldAttached<Map<Integer, WeakReference<AbstractContraptionEntity>>> loadedContraptions = new WorldAttached<>(world -> new HashMap<>());
}
