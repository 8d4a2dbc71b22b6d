// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.chat.*;

public class CreativeModeTab {
    private final Component title;
    private final DisplayItemsGenerator generator;

    private CreativeModeTab(Builder builder) { title = builder.title; generator = builder.generator; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    /**
     * Reruns the generator with null parameters on every call, while the real tab returns the
     * items cached by an earlier build.
     */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        generator.accept(null, items::add);
        return items;
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack);

        default void m_246326_(ItemLike item) { accept(new ItemStack(item)); }
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(Object parameters, Output output);
    }

    public static class Builder {
        private Component title;
        private DisplayItemsGenerator generator = (parameters, output) -> {};

        public Builder m_257941_(Component title) { this.title = title; return this; }
        /**
         * The icon is ignored.
         */
        public Builder m_257737_(Supplier<ItemStack> icon) { return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }
}
