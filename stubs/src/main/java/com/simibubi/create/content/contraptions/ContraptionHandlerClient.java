// Stand-in for Create's ContraptionHandlerClient: view rays on contraptions.
package com.simibubi.create.content.contraptions;

import net.createmod.catnip.data.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.phys.*;

public class ContraptionHandlerClient {
    private static final double REACH = 5;

    public static Couple<Vec3> getRayInputs(Player player) {
        Vec3 origin = player.m_20182_().add(0, 1.62, 0);
        return Couple.create(origin, origin.add(player.look.scale(REACH)));
    }

    /**
     * Samples 257 points and tests whole block cells, while Create traces against the blocks'
     * shapes.
     */
    public static BlockHitResult rayTraceContraption(Vec3 origin, Vec3 target, AbstractContraptionEntity entity) {
        Vec3 from = entity.toLocalVector(origin, 1);
        Vec3 step = entity.toLocalVector(target, 1).subtract(from).scale(1 / 256.0);
        for (int i = 0; i <= 256; i++) {
            Vec3 point = from.add(step.scale(i));
            BlockPos pos = new BlockPos((int) Math.floor(point.f_82479_), (int) Math.floor(point.f_82480_), (int) Math.floor(point.f_82481_));
            if (entity.getContraption().getBlocks().containsKey(pos))
                return new BlockHitResult(point, Direction.getNearest(-step.f_82479_, -step.f_82480_, -step.f_82481_), pos, false);
        }
        return null;
    }
}
