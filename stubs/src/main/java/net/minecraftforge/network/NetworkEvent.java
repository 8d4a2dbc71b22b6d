// Stand-in for Forge's NetworkEvent: a packet's context.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {}
}
