/*
 * Rewrites every actor entry of the contraption whose info sits at the given local position, so
 * that the stored structure info and, when there is one, its movement context both carry the new
 * block state.
 */
package me.syrenia.createtorquerails.simulation;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.behaviour.MovementContext;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

import org.apache.commons.lang3.tuple.MutablePair;

/**
 * Keeps the contraption's actor entries ({@code contraption.getActors()}) and their
 * {@link MovementContext} states in sync with a changed block state.
 */
public final class ActorStates {

	private ActorStates() {
	}

	/**
	 * Scans all actors without stopping at the first match, so duplicate entries at localPos are
	 * all updated; when none match, nothing changes.
	 */
	public static void update(Contraption contraption, BlockPos localPos, BlockState state) {
		for (MutablePair<StructureTemplate.StructureBlockInfo, MovementContext> actor : contraption.getActors()) {
			StructureTemplate.StructureBlockInfo info = actor.getLeft();
			if (!info.f_74675_()
				.equals(localPos))
				continue;
			// Builds a new info from the old one's first and third fields with only the state
			// swapped in.
			actor.setLeft(new StructureTemplate.StructureBlockInfo(info.f_74675_(), state, info.f_74677_()));
			// An entry may have no movement context yet; then only its info is rewritten.
			if (actor.getRight() != null)
				actor.getRight().state = state;
		}
	}
}
