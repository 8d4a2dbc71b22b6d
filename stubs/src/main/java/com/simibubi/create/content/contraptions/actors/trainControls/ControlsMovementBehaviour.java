// Stand-in for Create's ControlsMovementBehaviour.
package com.simibubi.create.content.contraptions.actors.trainControls;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class ControlsMovementBehaviour implements MovementBehaviour {}
