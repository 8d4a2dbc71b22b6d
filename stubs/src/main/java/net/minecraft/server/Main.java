// Stand-in for Minecraft's server start: loads the mods, then runs console commands from standard input.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraftforge.fml.*;

public class Main {
    public static MinecraftServer boot(boolean client, List<String> extraMods) {
        ModLoader.load(client, extraMods);
        if (client) {
            Minecraft minecraft = Minecraft.m_91087_();
            minecraft.f_91073_ = new ClientLevel();
            minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, "Player");
        }
        return new MinecraftServer();
    }

    public static void main(String[] args) throws IOException {
        List<String> mods = new ArrayList<>(List.of(args));
        MinecraftServer server = boot(mods.remove("client"), mods);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; server.tick())
            if (!line.isBlank()) server.commands.performPrefixedCommand(server.createCommandSourceStack(), line.trim());
        server.stop();
    }
}
