// Stand-in for Forge's PermissionTypes.
package net.minecraftforge.server.permission.nodes;

/**
 * Boolean only here.
 */
public final class PermissionTypes {
    public static final PermissionType<Boolean> BOOLEAN = new PermissionType<>(Boolean.class);
}
