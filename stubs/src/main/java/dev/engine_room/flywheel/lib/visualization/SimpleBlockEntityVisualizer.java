// Stand-in for Flywheel's SimpleBlockEntityVisualizer and its registry.
package dev.engine_room.flywheel.lib.visualization;

import dev.engine_room.flywheel.api.visual.*;
import dev.engine_room.flywheel.api.visualization.*;
import java.util.*;
import java.util.function.*;
import net.minecraft.world.level.block.entity.*;

public class SimpleBlockEntityVisualizer<T extends BlockEntity> {
    public static final Map<BlockEntityType<?>, SimpleBlockEntityVisualizer<?>> REGISTRY = new HashMap<>();
    public final Factory<T> factory;
    public final Predicate<T> skipVanillaRender;

    SimpleBlockEntityVisualizer(Factory<T> factory, Predicate<T> skipVanillaRender) { this.factory = factory; this.skipVanillaRender = skipVanillaRender; }

    public static <T extends BlockEntity> Builder<T> builder(BlockEntityType<T> type) { return new Builder<>(type); }

    @FunctionalInterface
    public interface Factory<T extends BlockEntity> {
        BlockEntityVisual<? super T> create(VisualizationContext ctx, T blockEntity, float partialTick);
    }

    public static class Builder<T extends BlockEntity> {
        private final BlockEntityType<T> type;
        private Factory<T> factory;
        private Predicate<T> skipVanillaRender = be -> false;

        Builder(BlockEntityType<T> type) { this.type = type; }

        public Builder<T> factory(Factory<T> factory) { this.factory = factory; return this; }
        public Builder<T> skipVanillaRender(Predicate<T> skip) { this.skipVanillaRender = skip; return this; }

        public SimpleBlockEntityVisualizer<T> apply() {
            SimpleBlockEntityVisualizer<T> visualizer = new SimpleBlockEntityVisualizer<>(factory, skipVanillaRender);
            // Stores the visualizer in a static map here instead of Flywheel's visualizer
            // registry; a second apply for one type replaces the first.
            REGISTRY.put(type, visualizer);
            return visualizer;
        }
    }
}
