// Stand-in for Catnip's LangBuilder.
package net.createmod.catnip.lang;

import java.util.*;
import net.minecraft.*;
import net.minecraft.network.chat.*;

public class LangBuilder {
    private final String namespace;
    private MutableComponent component;

    public LangBuilder(String namespace) { this.namespace = namespace; }

    public LangBuilder translate(String key, Object... args) { return add(Component.translatable(namespace + "." + key, args)); }
    public LangBuilder space() { return add(Component.literal(" ")); }
    public LangBuilder add(LangBuilder other) { return add(other.component()); }

    public LangBuilder add(Component part) {
        if (component == null) component = Component.literal("");
        component.append(part);
        return this;
    }

    public LangBuilder style(ChatFormatting format) { component.withStyle(format); return this; }
    public MutableComponent component() { return component; }

    public void forGoggles(List<Component> tooltip) { forGoggles(tooltip, 0); }

    public void forGoggles(List<Component> tooltip, int indents) { tooltip.add(Component.literal(" ".repeat(4 + indents)).append(component)); }
}
