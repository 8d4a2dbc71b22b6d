// Stand-in for Create's ClientContraption: a contraption's client-side render data.
package com.simibubi.create.content.contraptions.render;

import com.simibubi.create.content.contraptions.*;

public class ClientContraption {
    final Contraption contraption;

    public ClientContraption(Contraption contraption) { this.contraption = contraption; }
}
