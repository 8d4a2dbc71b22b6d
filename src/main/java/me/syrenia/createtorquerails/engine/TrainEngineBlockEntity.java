package me.syrenia.createtorquerails.engine;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import me.syrenia.createtorquerails.TorqueRailsConfig;
import me.syrenia.createtorquerails.client.EngineGoggleInfo;

import net.createmod.catnip.lang.LangBuilder;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Block entity of the Train Engine. It applies the train's load as stress on the kinetic network
 * and derives a drive fraction from the shaft speed.
 */
public class TrainEngineBlockEntity extends KineticBlockEntity {

    /** Load weight (SU/RPM); negative when unset. */
    private float trainLoad = -1f;

    public TrainEngineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Drive fraction in [0, 1]: 0 when the network is overstressed, else the shaft speed relative
     * to the configured full-speed RPM. Also shown as "Max Speed" in the goggles.
     */
    public float driveFraction() {
        if (isOverStressed())
            return 0f;
        // Direction of rotation does not matter. Example: full speed 128 RPM, shaft at -64 RPM
        // gives 0.5; 256 RPM is capped at 1.
        return (float) Math.min(1.0,
                Math.abs(getSpeed()) / TorqueRailsConfig.FULL_SPEED_RPM.get());
    }

    /**
     * Drive fraction in [0, 1] this engine could reach if the network's free capacity, plus its
     * own current share, went into this engine's speed.
     */
    public float theoreticalDriveFraction() {
        float load = load();
        // Zero or negative load puts no stress on the network, so full drive is allowed; this also
        // keeps the division below from dividing by zero.
        if (load <= 0f)
            return 1f;
        // Without stress impacts the engine can never be overstressed.
        if (!IRotate.StressImpact.isEnabled())
            return 1f;
        // capacity - stress is the network's free SU; this engine's own share is added back.
        // Example: capacity 2048, stress 1024, load 8, speed 32 gives 1024 + 256 = 1280 SU, so 160
        // RPM; with a full speed of 128 RPM that is 1.25, clamped to 1.
        float predictedStress = capacity - stress
                + load * Math.abs(getTheoreticalSpeed());
        return (float) Mth.m_14008_(
                predictedStress / load / TorqueRailsConfig.FULL_SPEED_RPM.get(), 0, 1);
    }

    /**
     * Stores the train's load and passes the changed stress on to Create's network.
     */
    public void setTrainLoad(float load) {
        // An unchanged load returns early, so repeated reports of the same value do not recompute
        // the network.
        if (load == trainLoad) {
            return;
        }
        trainLoad = load;
        if (hasNetwork()) {
            // Update this engine's stress on the network and recompute it.
            getOrCreateNetwork().updateStressFor(this, calculateStressApplied());
            getOrCreateNetwork().updateStress();
        }
        m_6596_();
    }

    // ---- goggle tooltip: train speeds this engine allows ----

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        super.addToGoggleTooltip(tooltip, isPlayerSneaking);
        // The train's top speed is only resolved on the client.
        Float trainTopSpeed = DistExecutor.unsafeCallWhenOn(Dist.CLIENT, () -> EngineGoggleInfo::trainTopSpeed);
        // Where no top speed is available, only the standard kinetic lines are shown.
        if (trainTopSpeed == null)
            return true;
        new LangBuilder("createtorquerails").translate("gui.goggles.train_engine").forGoggles(tooltip);
        speedLine(tooltip, "gui.goggles.max_speed", driveFraction() * trainTopSpeed);
        speedLine(tooltip, "gui.goggles.theoretical_max_speed", theoreticalDriveFraction() * trainTopSpeed);
        return true;
    }

    @Override
    protected void write(CompoundTag compound, boolean clientPacket) {
        super.write(compound, clientPacket);
        compound.m_128350_("TrainLoad", trainLoad);
    }

    @Override
    protected void read(CompoundTag compound, boolean clientPacket) {
        super.read(compound, clientPacket);
        // A missing tag resets the load to unset, so load() falls back to the configured value
        // instead of keeping an old one.
        trainLoad = compound.m_128441_("TrainLoad") ? compound.m_128457_("TrainLoad") : -1f;
    }

    // one indented goggle line: gray label followed by the speed in aqua
    private static void speedLine(List<Component> tooltip, String labelKey, float blocksPerSecond) {
        new LangBuilder("createtorquerails").translate(labelKey).style(ChatFormatting.GRAY).space()
                .add(new LangBuilder("createtorquerails").translate("gui.goggles.speed",
                        String.format("%.1f", blocksPerSecond)).style(ChatFormatting.AQUA))
                .forGoggles(tooltip, 1);
    }

    /**
     * Our stress impact in SU/RPM: the load weight, also cached in {@code lastStressApplied}.
     */
    @Override
    public float calculateStressApplied() {
        // The result is also stored in lastStressApplied.
        return lastStressApplied = load();
    }

    /** Resolved load weight in SU/RPM (the configured fallback when the train hasn't reported yet). */
    private float load() {
        // Only negative values mean unset; a reported load of 0 stays 0 instead of taking the
        // fallback.
        return trainLoad >= 0f ? trainLoad : (float) (double) TorqueRailsConfig.STRESS_PER_CARRIAGE.get();
    }
}
