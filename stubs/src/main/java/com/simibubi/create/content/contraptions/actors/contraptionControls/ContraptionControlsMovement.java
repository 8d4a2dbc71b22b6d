// Stand-in for Create's ContraptionControlsMovement.
package com.simibubi.create.content.contraptions.actors.contraptionControls;

import com.simibubi.create.api.behaviour.movement.*;

/**
 * Empty body, unlike Create's class, which overrides the movement behaviour hooks.
 */
public class ContraptionControlsMovement implements MovementBehaviour {}
