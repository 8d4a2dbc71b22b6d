// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(Level level, String name, int permissionLevel) {
        super(level, name);
        this.permissionLevel = permissionLevel;
    }

    @Override
    public boolean m_20310_(int level) { return permissionLevel >= level; }

    /**
     * Only adds the message to this list; nothing is sent to a client.
     */
    public void sendSystemMessage(Component message) { messages.add(message); }
}
