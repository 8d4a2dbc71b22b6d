// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerPlayer m_230896_() { return player; }
    public boolean m_6761_(int level) { return permissionLevel >= level; }

    /**
     * Adds an "Error: " prefix; Minecraft colours the message red instead.
     */
    public void sendFailure(Component message) { send(Component.literal("Error: ").append(message)); }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        Component text = message.get();
        send(text);
        // Ops get it unchanged; Minecraft sends them a grey italic admin copy.
        if (broadcastToOps)
            for (ServerPlayer op : server.players)
                if (op != player && op.m_20310_(2)) op.sendSystemMessage(text);
    }

    private void send(Component text) {
        if (player == null) server.console.accept(text.getString()); else player.sendSystemMessage(text);
    }
}
