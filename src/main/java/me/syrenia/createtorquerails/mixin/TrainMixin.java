/*
 * Ties Create's train speed limits to TrainPower. Both speed hooks multiply the value Create
 * computed by TrainPower.driveFraction, but only while needsEngine holds. Writing a train stores
 * the fraction under DRIVE_KEY, and reading one passes it back to TrainPower.restore.
 */
package me.syrenia.createtorquerails.mixin;

import com.railwayteam.railways.mixin_interfaces.IHandcarTrain;
import com.simibubi.create.content.trains.entity.Train;
import com.simibubi.create.content.trains.graph.DimensionPalette;
import com.simibubi.create.content.trains.graph.TrackGraph;

import java.util.Map;
import java.util.UUID;

import me.syrenia.createtorquerails.TorqueRailsCommon;
import me.syrenia.createtorquerails.engine.TrainPower;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fml.util.thread.EffectiveSide;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Scales a train's top and turn speed by its drive fraction, and saves that fraction with the train. */
@Mixin(Train.class)
public abstract class TrainMixin {

    @Inject(method = "maxSpeed", at = @At("RETURN"), cancellable = true)
    private void createtorquerails$limitTopSpeed(CallbackInfoReturnable<Float> cir) {
        if (needsEngine()) {
            // For example, a computed top speed of 1.2 with a drive fraction of 0.5 returns 0.6.
            cir.setReturnValue(cir.getReturnValueF() * TrainPower.driveFraction((Train) (Object) this));
        }
    }

    @Inject(method = "maxTurnSpeed", at = @At("RETURN"), cancellable = true)
    private void createtorquerails$limitTurnSpeed(CallbackInfoReturnable<Float> cir) {
        if (needsEngine()) {
            // The same scaling applies to the turn limit, so a half-driven train turns at half the
            // speed Create allows.
            cir.setReturnValue(cir.getReturnValueF() * TrainPower.driveFraction((Train) (Object) this));
        }
    }

    /**
     * True only when the bypass setting is off, the effective side is the server, and the train is
     * not a handcar. Trains that do not implement IHandcarTrain count as non-handcars. On the
     * client, both speeds come back unscaled.
     */
    private boolean needsEngine() {
        if (TorqueRailsCommon.getBypassEngine()) {
            return false;
        }
        return EffectiveSide.get().isServer()
                && (!(this instanceof IHandcarTrain handcar) || !handcar.railways$isHandcar());
    }

    private static final String DRIVE_KEY = "CreateTorqueRailsDrive";

    @Inject(method = "write", at = @At("RETURN"))
    private void createtorquerails$saveDrive(DimensionPalette dimensions, CallbackInfoReturnable<CompoundTag> cir) {
        // Written whether or not needsEngine holds, so the fraction is saved even while the bypass
        // is on.
        cir.getReturnValue().m_128350_(DRIVE_KEY,
                TrainPower.driveFraction((Train) (Object) this));
    }

    @Inject(method = "read", at = @At("RETURN"))
    private static void createtorquerails$loadDrive(CompoundTag tag, Map<UUID, TrackGraph> trackNetworks,
                                                    DimensionPalette dimensions, CallbackInfoReturnable<Train> cir) {
        // Tags that lack the key never reach restore, so this hook does nothing for trains saved
        // without it.
        if (tag.m_128441_(DRIVE_KEY)) {
            TrainPower.restore(cir.getReturnValue(), tag.m_128457_(DRIVE_KEY));
        }
    }
}
