// Stand-in for Minecraft's NBT Tag.
package net.minecraft.nbt;

import java.io.*;

public interface Tag extends Serializable {
    Tag m_6426_();
}
