// Stand-in for Minecraft's client: its level, its player and what the crosshair hits.
package net.minecraft.client;

import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.*;
import net.minecraft.world.phys.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public BlockHitResult hitResult;

    public static Minecraft m_91087_() { return INSTANCE; }
}
