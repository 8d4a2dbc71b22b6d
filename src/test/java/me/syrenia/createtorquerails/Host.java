package me.syrenia.createtorquerails;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

/** Boots the mod once, as the host starts it: a client with its integrated server. */
final class Host {
    static final MinecraftServer SERVER = Main.boot(true, List.of());

    private Host() {}

    static ResourceLocation id(String path) {
        return new ResourceLocation(CreateTorqueRails.MODID, path);
    }
}
