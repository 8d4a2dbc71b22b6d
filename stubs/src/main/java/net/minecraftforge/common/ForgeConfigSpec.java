// Stand-in for Forge's ForgeConfigSpec: number values read from a TOML file with night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.*;
import com.electronwill.nightconfig.core.file.*;
import com.electronwill.nightconfig.toml.*;
import com.mojang.logging.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import org.slf4j.*;

public class ForgeConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final List<DoubleValue> values;

    private ForgeConfigSpec(List<DoubleValue> values) { this.values = values; }

    /**
     * A missing file or bad value only falls back to the default; the file is never created or
     * corrected, unlike Forge, which writes it back.
     */
    public void load(Path file) {
        Config config = Files.exists(file) ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : null;
        for (DoubleValue value : values) value.load(config);
    }

    public static class Builder {
        private final List<DoubleValue> values = new ArrayList<>();

        public Builder comment(String... lines) { return this; }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(List.copyOf(values)); }
    }

    public static class DoubleValue implements Supplier<Double> {
        private final String path;
        private final double defaultValue, min, max;
        private Double value;

        DoubleValue(String path, double defaultValue, double min, double max) {
            this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max;
        }

        void load(Config config) {
            Object raw = config == null ? null : config.get(path);
            value = defaultValue;
            if (raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max) value = n.doubleValue();
            else if (raw != null) LOGGER.warn("Config value {} = {} is invalid, using the default {}", path, raw, defaultValue);
        }

        @Override
        public Double get() { return value; }
    }
}
