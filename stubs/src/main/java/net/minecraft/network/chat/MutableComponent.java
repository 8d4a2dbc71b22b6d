// Stand-in for Minecraft's MutableComponent: text with style and appended siblings.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.*;
import net.minecraft.locale.*;

public class MutableComponent implements Component {
    public final String key;
    private final String text;
    private final Object[] args;
    public final List<Component> siblings = new ArrayList<>();
    public ChatFormatting style;

    MutableComponent(String key, String text, Object... args) { this.key = key; this.text = text; this.args = args; }

    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }
    /**
     * Holds one formatting and replaces any earlier one, while the real withStyle merges the
     * formatting into the existing style.
     */
    public MutableComponent withStyle(ChatFormatting style) { this.style = style; return this; }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? text : Language.getInstance().format(key, args));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}
