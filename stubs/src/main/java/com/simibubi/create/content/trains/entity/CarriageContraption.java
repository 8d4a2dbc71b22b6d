// Stand-in for Create's CarriageContraption.
package com.simibubi.create.content.trains.entity;

import com.simibubi.create.content.contraptions.*;

public class CarriageContraption extends Contraption {}
