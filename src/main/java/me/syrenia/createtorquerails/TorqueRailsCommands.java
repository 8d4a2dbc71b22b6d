/*
 * Registers a boolean permission node and a command tree whose toggle subcommand flips the shared
 * engine-bypass flag in TorqueRailsCommon. Players are checked through Forge's permission API,
 * where the node's default falls back to operator level. Other sources are checked against that
 * level directly. A short alias redirects to the full command.
 */
package me.syrenia.createtorquerails;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.tree.LiteralCommandNode;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.events.PermissionGatherEvent;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import net.minecraftforge.server.permission.nodes.PermissionTypes;

/** Commands and permission hooks for the mod. */
public final class TorqueRailsCommands {
    private static final int OP_LEVEL = 2;

    /**
     * Default resolver, used unless a permission handler overrides it; a null player is always
     * denied.
     */
    public static final PermissionNode<Boolean> TOGGLE = new PermissionNode<>(
        CreateTorqueRails.MODID, "toggle", PermissionTypes.BOOLEAN,
        (player, uuid, context) -> player != null && player.m_20310_(OP_LEVEL));

    private TorqueRailsCommands() {}

    @SubscribeEvent
    public static void registerPermissions(PermissionGatherEvent.Nodes event) {
        event.addNodes(TOGGLE);
    }

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        LiteralCommandNode<CommandSourceStack> base =
            dispatcher.register(Commands.m_82127_(CreateTorqueRails.MODID)
                .requires(source -> hasPermission(source, TOGGLE))
                .then(Commands.m_82127_("toggle")
                    .requires(source -> hasPermission(source, TOGGLE))
                    .executes(TorqueRailsCommands::toggle))
        );

        // Redirecting to base lets /ctr toggle reach the same toggle node. Copying base's
        // requirement hides the alias from anyone who cannot use the main command.
        dispatcher.register(Commands.m_82127_("ctr")
            .requires(base.getRequirement())
            .redirect(base));
    }

    private static int toggle(CommandContext<CommandSourceStack> context) {
        TorqueRailsCommon.toggleBypassEngine();
        // The flag is read after flipping, so false means the engine model is active again and the
        // on message is sent. From the starting value false, the first toggle sets true and
        // reports off.
        if (!TorqueRailsCommon.getBypassEngine()) {
            context.getSource().m_288197_(() -> Component.m_237115_("createtorquerails.command.toggle.on"), true);
        } else {
            context.getSource().m_288197_(() -> Component.m_237115_("createtorquerails.command.toggle.off"), true);
        }
        return 1;
    }

    private static boolean hasPermission(CommandSourceStack source, PermissionNode<Boolean> node) {
        ServerPlayer player = source.m_230896_();
        return player != null
            ? PermissionAPI.getPermission(player, node)
            : source.m_6761_(OP_LEVEL);
    }
}
