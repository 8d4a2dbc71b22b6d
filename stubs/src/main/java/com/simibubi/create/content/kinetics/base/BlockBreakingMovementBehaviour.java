// Stand-in for Create's BlockBreakingMovementBehaviour.
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class BlockBreakingMovementBehaviour implements MovementBehaviour {}
