// Stand-in for Minecraft's Player: a named entity with two hands and a look direction.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Player extends Entity {
    private final String name;
    private ItemStack mainHand = ItemStack.EMPTY, offHand = ItemStack.EMPTY;
    public Vec3 look = new Vec3(0, 0, 1);

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? mainHand : offHand; }
    public ItemStack m_21205_() { return mainHand; }
    public ItemStack m_21206_() { return offHand; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { if (hand == InteractionHand.MAIN_HAND) mainHand = stack; else offHand = stack; }
    public boolean m_36341_() { return m_6144_(); }

    @Override
    public Component m_7755_() { return Component.literal(name); }
}
