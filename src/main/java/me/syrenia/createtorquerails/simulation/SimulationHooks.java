package me.syrenia.createtorquerails.simulation;

import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.world.level.Level;

import org.slf4j.Logger;

/**
 * Lets other code register a {@link Hook} to learn when a contraption simulation starts, after each
 * simulated tick, and when it stops. Exceptions thrown by a hook are logged and do not stop the
 * remaining hooks.
 */
public final class SimulationHooks {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Copy-on-write lets register run while a hook loop is iterating. The running loop keeps
     * seeing the list as it was when it began.
     */
    private static final List<Hook> HOOKS = new CopyOnWriteArrayList<>();

    private SimulationHooks() {
    }

    public static void register(Hook hook) {
        HOOKS.add(hook);
    }

    static void start(Level level) {
        for (Hook hook : HOOKS)
            run(hook, "start", () -> hook.onStart(level));
    }

    static void afterTick(Level level) {
        for (Hook hook : HOOKS)
            run(hook, "tick", () -> hook.afterTick(level));
    }

    static void stop(Level level) {
        for (Hook hook : HOOKS)
            run(hook, "stop", () -> hook.onStop(level));
    }

    /**
     * Only Exception is caught. An Error still propagates and skips the remaining hooks.
     */
    private static void run(Hook hook, String stage, Runnable action) {
        try {
            action.run();
        } catch (Exception e) {
            // Logs the hook's simple class name and the stage, with the stack trace.
            LOGGER.error("Contraption sim hook {} failed on {}", hook.getClass().getSimpleName(), stage, e);
        }
    }

    public interface Hook {

        void onStart(Level level);

        void afterTick(Level level);

        void onStop(Level level);
    }
}
