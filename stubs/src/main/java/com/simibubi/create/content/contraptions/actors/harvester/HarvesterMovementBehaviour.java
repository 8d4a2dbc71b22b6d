// Stand-in for Create's HarvesterMovementBehaviour.
package com.simibubi.create.content.contraptions.actors.harvester;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class HarvesterMovementBehaviour implements MovementBehaviour {}
