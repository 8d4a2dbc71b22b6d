// Stand-in for Create's ContactMovementBehaviour.
package com.simibubi.create.content.redstone.contact;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class ContactMovementBehaviour implements MovementBehaviour {}
