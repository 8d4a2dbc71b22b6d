// Stand-in for Create's DeployerMovementBehaviour.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class DeployerMovementBehaviour implements MovementBehaviour {}
