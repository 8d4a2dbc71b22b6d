// Stand-in for Forge's PermissionNode: a named permission with its default resolver.
package net.minecraftforge.server.permission.nodes;

import java.util.*;
import net.minecraft.server.level.*;

public class PermissionNode<T> {
    public final String modid, name;
    public final PermissionType<T> type;
    private final PermissionResolver<T> defaultResolver;

    public PermissionNode(String modid, String name, PermissionType<T> type, PermissionResolver<T> defaultResolver) {
        this.modid = modid; this.name = name; this.type = type; this.defaultResolver = defaultResolver;
    }

    public PermissionResolver<T> getDefaultResolver() { return defaultResolver; }

    @FunctionalInterface
    public interface PermissionResolver<T> {
        /**
         * Context values are plain Objects here, not Forge's dynamic permission contexts.
         */
        T resolve(ServerPlayer player, UUID playerUUID, Object... context);
    }
}
