// Stand-in for Forge's PermissionGatherEvent.
package net.minecraftforge.server.permission.events;

import java.util.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.server.permission.*;
import net.minecraftforge.server.permission.nodes.*;

public class PermissionGatherEvent extends Event {
    public static class Nodes extends PermissionGatherEvent {
        public void addNodes(PermissionNode<?>... nodes) { PermissionAPI.NODES.addAll(List.of(nodes)); }
    }
}
