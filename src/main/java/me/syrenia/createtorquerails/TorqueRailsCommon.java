package me.syrenia.createtorquerails;

/** Shared runtime state: whether the engine power model is bypassed. */
public final class TorqueRailsCommon {
    /**
     * Held only in memory, so every start begins with the engine model active.
     */
    private static boolean bypassEngine = false;

    private TorqueRailsCommon() {}

    public static void toggleBypassEngine() { bypassEngine = !bypassEngine; }
    public static boolean getBypassEngine() { return bypassEngine; }
}
