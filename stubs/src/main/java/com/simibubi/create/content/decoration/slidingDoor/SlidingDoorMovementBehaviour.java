// Stand-in for Create's SlidingDoorMovementBehaviour.
package com.simibubi.create.content.decoration.slidingDoor;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class SlidingDoorMovementBehaviour implements MovementBehaviour {}
