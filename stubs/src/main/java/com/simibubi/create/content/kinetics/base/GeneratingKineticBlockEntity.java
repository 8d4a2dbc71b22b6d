// Stand-in for Create's GeneratingKineticBlockEntity: spins the kinetic blocks shafted to it.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.kinetics.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;

public class GeneratingKineticBlockEntity extends KineticBlockEntity {
    public boolean reActivateSource;

    public GeneratingKineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void tick() {
        super.tick();
        if (reActivateSource) {
            reActivateSource = false;
            updateGeneratedRotation();
        }
    }

    public void updateGeneratedRotation() {
        speed = getGeneratedSpeed();
        network = worldPosition.asLong();
        KineticNetwork net = getOrCreateNetwork();
        net.sources.put(this, calculateAddedStressCapacity());
        net.members.put(this, calculateStressApplied());
        Deque<KineticBlockEntity> queue = new ArrayDeque<>();
        queue.add(this);
        while (!queue.isEmpty()) {
            KineticBlockEntity from = queue.poll();
            for (Direction face : Direction.values()) {
                if (!(level.m_7702_(from.m_58899_().m_121945_(face)) instanceof KineticBlockEntity to)
                        || network.equals(to.network) || !connects(from, face) || !connects(to, face.m_122424_()))
                    continue;
                // Copies the same speed to every connected neighbour, unlike Create's propagation,
                // which applies speed ratios and direction flips, as between gears.
                to.speed = speed;
                to.source = from.m_58899_();
                to.network = network;
                net.members.put(to, to.calculateStressApplied());
                queue.add(to);
            }
        }
        net.updateStress();
    }

    private static boolean connects(KineticBlockEntity be, Direction face) {
        return be.m_58900_().m_60734_() instanceof IRotate block && block.hasShaftTowards(be.m_58904_(), be.m_58899_(), be.m_58900_(), face);
    }
}
