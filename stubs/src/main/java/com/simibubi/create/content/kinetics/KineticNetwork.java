// Stand-in for Create's KineticNetwork: stress against capacity, both per RPM.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.*;
import java.util.*;

public class KineticNetwork {
    public final Long id;
    public final Map<KineticBlockEntity, Float> sources = new HashMap<>(), members = new HashMap<>();

    public KineticNetwork(Long id) { this.id = id; }

    public void updateStressFor(KineticBlockEntity be, float stress) { members.put(be, stress); }

    public void updateStress() {
        float capacity = 0, stress = 0;
        for (Map.Entry<KineticBlockEntity, Float> source : sources.entrySet())
            capacity += source.getValue() * Math.abs(source.getKey().getTheoreticalSpeed());
        for (Map.Entry<KineticBlockEntity, Float> member : members.entrySet())
            stress += member.getValue() * Math.abs(member.getKey().getTheoreticalSpeed());
        for (KineticBlockEntity member : members.keySet())
            member.updateFromNetwork(capacity, stress, members.size());
    }
}
