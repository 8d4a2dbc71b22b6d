// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {
    public static final EntityType<?> ITEM = new EntityType<>("item");
    public static final EntityType<?> EXPERIENCE_ORB = new EntityType<>("experience_orb");
    public static final EntityType<?> PLAYER = new EntityType<>("player");
    private final String name;

    public EntityType(String name) { this.name = name; }

    public String m_147048_() { return name; }
}
