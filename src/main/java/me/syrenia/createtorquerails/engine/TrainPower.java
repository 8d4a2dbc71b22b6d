package me.syrenia.createtorquerails.engine;

import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.content.trains.entity.Train;

import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.Nullable;

/**
 * Per-train record of engine drive fractions and engine counts, reported carriage by carriage.
 */
public final class TrainPower {

    /** Drive state for one train. */
    private static final class State {
        // carriage -> drive fraction
        final Map<Carriage, Float> drive = new WeakHashMap<>();
        final Map<Carriage, Integer> engines = new WeakHashMap<>(); // carriage -> engine count
        // restored drive fraction, dropped once every carriage has reported
        @Nullable
        Float saved;
    }

    // Weak keys so removed trains are not kept alive.
    private static final Map<Train, State> STATES = new WeakHashMap<>();

    private TrainPower() {}

    /**
     * Records one carriage's drive fraction and engine count. Once every carriage has reported,
     * the restored value is dropped.
     */
    public static void report(Train train, Carriage carriage, float driveFraction, int engineCount) {
        // Carriages missing from the record simply count as not yet reported.
        State state = STATES.computeIfAbsent(train, t -> new State());
        state.drive.put(carriage, driveFraction);
        state.engines.put(carriage, engineCount);
        // Once as many carriages have reported as the train has, the restored value is no longer
        // used.
        if (state.drive.size() >= train.carriages.size()) {
            state.saved = null;
        }
    }

    /**
     * Highest drive fraction reported by any carriage of {@code train}, or the restored value if
     * that is higher; 0 for unknown trains.
     */
    public static float driveFraction(Train train) {
        State state = STATES.get(train);
        if (state == null)
            return 0;
        // The restored value can only raise the result, never lower it.
        float best = state.saved != null ? state.saved : 0;
        for (float drive : state.drive.values())
            best = Math.max(best, drive);
        return best;
    }

    /** Engines powering {@code train} across all its reported carriages. */
    public static int engineCount(Train train) {
        State state = STATES.get(train);
        if (state == null)
            return 0;
        int count = 0;
        for (int engines : state.engines.values())
            count += engines;
        return count;
    }

    /** Stores a drive fraction for {@code train} that is used until all its carriages have reported. */
    public static void restore(Train train, float driveFraction) {
        // The state is created if needed, so a restored train gets its saved fraction back before
        // any carriage reports.
        STATES.computeIfAbsent(train, t -> new State()).saved = driveFraction;
    }
}
