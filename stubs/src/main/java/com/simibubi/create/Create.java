// Stand-in for Create's main class.
package com.simibubi.create;

import com.simibubi.create.content.kinetics.*;

public class Create {
    public static final TorquePropagator TORQUE_PROPAGATOR = new TorquePropagator();
}
