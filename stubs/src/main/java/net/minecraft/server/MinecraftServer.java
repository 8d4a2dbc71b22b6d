// Stand-in for Minecraft's MinecraftServer: one level, players and commands.
package net.minecraft.server;

import java.util.*;
import java.util.function.*;
import net.minecraft.commands.*;
import net.minecraft.server.level.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.*;
import net.minecraftforge.event.server.*;
import net.minecraftforge.server.permission.events.*;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel(this);
    public final List<ServerPlayer> players = new ArrayList<>();
    public Consumer<String> console = System.out::println;
    public final Commands commands;

    public MinecraftServer() {
        MinecraftForge.EVENT_BUS.post(new PermissionGatherEvent.Nodes());
        commands = new Commands();
    }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }

    public CommandSourceStack createCommandSourceStack(ServerPlayer player) { return new CommandSourceStack(this, player, 0); }

    /**
     * Posts only the END phase; Forge's server tick also posts a START phase before ticking.
     */
    public void tick() {
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void stop() { MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent()); }
}
