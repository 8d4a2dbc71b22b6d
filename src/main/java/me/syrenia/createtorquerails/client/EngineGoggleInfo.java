/*
 * Gives the top speed per second shown for the goggle target's train, and falls back to the server
 * config's train top speed when there is no target, carriage or train.
 */
package me.syrenia.createtorquerails.client;

import com.simibubi.create.content.trains.entity.Carriage;
import com.simibubi.create.infrastructure.config.AllConfigs;

public final class EngineGoggleInfo {

    private EngineGoggleInfo() {
    }

    public static float trainTopSpeed() {
        ContraptionTargeting.Target target = ContraptionTargeting.goggleTarget;
        Carriage carriage = target == null ? null : target.entity()
                .getCarriage();
        if (carriage != null && carriage.train != null) {
            // Per-tick speed to per-second
            return carriage.train.maxSpeed() * 20.0f;
        }
        return AllConfigs.server().trains.trainTopSpeed.getF();
    }
}
