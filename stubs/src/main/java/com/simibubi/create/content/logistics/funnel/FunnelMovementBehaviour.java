// Stand-in for Create's FunnelMovementBehaviour.
package com.simibubi.create.content.logistics.funnel;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class FunnelMovementBehaviour implements MovementBehaviour {}
