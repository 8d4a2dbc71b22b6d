// Stand-in for Create's PortableStorageInterfaceMovement.
package com.simibubi.create.content.contraptions.actors.psi;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class PortableStorageInterfaceMovement implements MovementBehaviour {}
