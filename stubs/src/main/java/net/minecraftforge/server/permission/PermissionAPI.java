// Stand-in for Forge's PermissionAPI: nodes resolved by their default resolver.
package net.minecraftforge.server.permission;

import java.util.*;
import net.minecraft.server.level.*;
import net.minecraftforge.server.permission.nodes.*;

public final class PermissionAPI {
    public static final Set<PermissionNode<?>> NODES = new HashSet<>();

    public static <T> T getPermission(ServerPlayer player, PermissionNode<T> node) {
        if (!NODES.contains(node)) throw new IllegalStateException("Permission node " + node.modid + "." + node.name + " was not registered");
        // Always uses the node's default resolver; Forge asks the active permission handler.
        return node.getDefaultResolver().resolve(player, player.getUUID());
    }
}
