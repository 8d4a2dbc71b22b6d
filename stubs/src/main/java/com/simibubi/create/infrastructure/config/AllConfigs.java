// Stand-in for Create's server config (with Catnip's config values), at Create's defaults.
package com.simibubi.create.infrastructure.config;

public class AllConfigs {
    private static final CServer SERVER = new CServer();

    public static CServer server() { return SERVER; }

    public static class CServer {
        public final CKinetics kinetics = new CKinetics();
        public final CTrains trains = new CTrains();
    }

    public static class CKinetics {
        public final ConfigBool disableStress = new ConfigBool(false);
    }

    public static class CTrains {
        public final ConfigFloat trainTopSpeed = new ConfigFloat(28);
        public final ConfigFloat trainTurningTopSpeed = new ConfigFloat(14);
    }

    public static class ConfigBool {
        private boolean value;

        ConfigBool(boolean value) { this.value = value; }

        public boolean get() { return value; }
        public void set(boolean value) { this.value = value; }
    }

    /**
     * Fixed value with no setter here; the real one is read from the server config file.
     */
    public static class ConfigFloat {
        private final float value;

        ConfigFloat(float value) { this.value = value; }

        public float getF() { return value; }
    }
}
