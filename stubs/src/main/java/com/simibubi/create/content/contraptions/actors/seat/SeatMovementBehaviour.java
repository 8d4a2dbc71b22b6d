// Stand-in for Create's SeatMovementBehaviour.
package com.simibubi.create.content.contraptions.actors.seat;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class SeatMovementBehaviour implements MovementBehaviour {}
