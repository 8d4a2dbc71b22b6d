// Stand-in for Forge's PermissionType.
package net.minecraftforge.server.permission.nodes;

public record PermissionType<T>(Class<T> type) {}
