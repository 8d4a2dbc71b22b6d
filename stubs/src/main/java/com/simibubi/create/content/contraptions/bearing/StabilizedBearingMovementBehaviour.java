// Stand-in for Create's StabilizedBearingMovementBehaviour.
package com.simibubi.create.content.contraptions.bearing;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class StabilizedBearingMovementBehaviour implements MovementBehaviour {}
