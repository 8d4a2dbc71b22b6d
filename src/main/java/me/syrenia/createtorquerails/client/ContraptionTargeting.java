/*
 * Finds the carriage block entity the local player is looking at. It casts the player's view ray
 * against every loaded carriage contraption in the current level and keeps the nearest hit block
 * that has a client block entity. find returns a fresh result each call, while goggleTarget is a
 * shared static slot that EngineGoggleInfo reads and that nothing here writes.
 */
package me.syrenia.createtorquerails.client;

import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.contraptions.ContraptionHandler;
import com.simibubi.create.content.contraptions.ContraptionHandlerClient;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import java.lang.ref.WeakReference;
import java.util.Map;

import net.createmod.catnip.data.Couple;
import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class ContraptionTargeting {

    public record Target(CarriageContraptionEntity entity, BlockHitResult hit, BlockEntity blockEntity) {
    }

    /**
     * Holds whatever target callers last stored; null means no carriage is targeted, and readers
     * must handle that.
     */
    @Nullable
    public static Target goggleTarget;

    private ContraptionTargeting() {
    }

    @Nullable
    public static Target find() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return null;
        }
        Map<Integer, WeakReference<AbstractContraptionEntity>> contraptions =
                ContraptionHandler.loadedContraptions.get(mc.f_91073_);
        if (contraptions == null || contraptions.isEmpty()) {
            return null;
        }

        Couple<Vec3> rayInputs = ContraptionHandlerClient.getRayInputs(mc.f_91074_);
        Vec3 origin = rayInputs.getFirst();
        Vec3 target = rayInputs.getSecond();
        // Grown by 16 on every side as a cheap filter, so carriages whose bounds miss it skip the
        // exact ray trace.
        AABB rayBounds = new AABB(origin, target).m_82400_(16);
        double bestDistance = Double.MAX_VALUE;
        Target best = null;

        // Pick the closest carriage block entity hit by the player's view ray
        for (WeakReference<AbstractContraptionEntity> weakReference : contraptions.values()) {
            // Collected references and contraptions that are not carriages are skipped.
            if (!(weakReference
                    .get() instanceof CarriageContraptionEntity entity)) {
                continue;
            }
            if (entity.getContraption() == null || !entity.m_20191_()
                    .m_82381_(rayBounds)) {
                continue;
            }
            BlockHitResult hit = ContraptionHandlerClient.rayTraceContraption(origin, target, entity);
            if (hit == null) {
                continue;
            }
            // The hit is in contraption-local space, so it is turned into world space before
            // measuring from the origin; a hit at 3 blocks beats one at 5.
            double distance = entity.toGlobalVector(hit.m_82450_(), 1.0F)
                    .m_82554_(origin);
            // On equal distances the earlier carriage wins.
            if (distance >= bestDistance) {
                continue;
            }
            BlockEntity be = entity.getContraption()
                    .getBlockEntityClientSide(hit.m_82425_());
            // A nearer hit with no client block entity is ignored, so a farther block entity can
            // still win.
            if (be == null) {
                continue;
            }
            bestDistance = distance;
            best = new Target(entity, hit, be);
        }
        return best;
    }
}
