/*
 * Builds the common config spec in a static block so both values exist before SPEC is handed to
 * Forge. The ranges keep stressPerCarriage within 0 to 1024 and fullSpeedRPM within 1 to 256, and
 * Forge resets out-of-range file values to their defaults.
 */
package me.syrenia.createtorquerails;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Common configuration for the mod, covering the train engine's whole-train model.
 */
public final class TorqueRailsConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue STRESS_PER_CARRIAGE;
    public static final ForgeConfigSpec.DoubleValue FULL_SPEED_RPM;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        STRESS_PER_CARRIAGE = b
                .comment("Stress impact (SU per RPM) each carriage puts on the train's engines, shared evenly between",
                        "them. At 256 RPM the default 16 costs 4096 SU per carriage.")
                .defineInRange("stressPerCarriage", 16d, 0d, 1024d);
        FULL_SPEED_RPM = b
                .comment("Engine RPM at which a train reaches its full top speed; slower engines scale it down linearly.")
                .defineInRange("fullSpeedRPM", 256d, 1d, 256d);

        SPEC = b.build();
    }

    private TorqueRailsConfig() {}
}
