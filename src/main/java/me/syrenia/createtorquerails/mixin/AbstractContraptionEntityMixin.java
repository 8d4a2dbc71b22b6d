/*
 * Hooks four points in a contraption entity's life into the simulation code. Clicks that Create
 * leaves unhandled on train carriages go to ContraptionSimulationManager.useBlock, the entity tick
 * calls ContraptionSimulationManager.tick, disk saves call ContraptionSimulationManager.save, and
 * block changes update ActorStates. The use, tick and save hooks all branch on the same flag of
 * the entity's level, so one side runs the simulation. The actor-state update has no side check
 * and runs on both sides.
 */
package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.AllItems;
import com.simibubi.create.content.contraptions.AbstractContraptionEntity;
import com.simibubi.create.content.trains.entity.CarriageContraptionEntity;

import me.syrenia.createtorquerails.simulation.ActorStates;
import me.syrenia.createtorquerails.simulation.ContraptionSimulationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContraptionEntity.class)
public abstract class AbstractContraptionEntityMixin {

    /** Unhandled clicks on carriage blocks are passed to the simulated block. */
    @Inject(method = "handlePlayerInteraction", at = @At("RETURN"), cancellable = true)
    private void createtorquerails$useSimulatedBlock(Player player, BlockPos localPos, Direction side,
                                                     InteractionHand interactionHand,
                                                     CallbackInfoReturnable<Boolean> cir) {
        // Create already returned true, so the result is kept and the simulation never sees the
        // click.
        if (cir.getReturnValueZ()) {
            return;
        }
        AbstractContraptionEntity self = (AbstractContraptionEntity) (Object) this;
        // Only carriages with a built contraption are simulated; any other entity keeps Create's
        // false result.
        if (!(self instanceof CarriageContraptionEntity) || self.getContraption() == null) {
            return;
        }
        // Seats and wrench clicks keep Create's own handling
        if (self.getContraption().getSeats().contains(localPos) || AllItems.WRENCH.isIn(player.m_21120_(interactionHand))) {
            return;
        }
        // When the level flag is set, the click is only reported as handled. Otherwise useBlock
        // runs, and its boolean becomes the interaction's result.
        if (self.m_9236_().f_46443_) {
            cir.setReturnValue(true);
        } else {
            cir.setReturnValue(ContraptionSimulationManager
                    .useBlock(self, player, localPos, side, interactionHand));
        }
    }

    /** Ticks the contraption's simulation at the end of the entity's server tick. */
    @Inject(method = "m_8119_", at = @At("TAIL"))
    private void createtorquerails$tickSimulation(CallbackInfo ci) {
        AbstractContraptionEntity self = (AbstractContraptionEntity) (Object) this;
        if (!self.m_9236_().f_46443_) {
            ContraptionSimulationManager.tick(self);
        }
    }

    /** Saves the simulation state when the entity is written to disk, not for spawn packets. */
    @Inject(method = "writeAdditional", at = @At("HEAD"))
    private void createtorquerails$saveSimulation(CompoundTag compound, boolean spawnPacket, CallbackInfo ci) {
        AbstractContraptionEntity self = (AbstractContraptionEntity) (Object) this;
        // Spawn-packet writes are skipped, and the same level flag as ticking applies, so only the
        // side that runs the simulation saves it.
        if (!spawnPacket && !self.m_9236_().f_46443_) {
            ContraptionSimulationManager.save(self);
        }
    }

    /** Keeps the actor state in step with block changes on the contraption. */
    @Inject(method = "handleBlockChange", at = @At("TAIL"))
    private void createtorquerails$updateActorState(BlockPos localPos, BlockState newState, CallbackInfo ci) {
        AbstractContraptionEntity self = (AbstractContraptionEntity) (Object) this;
        // Without a contraption there is no actor state to update, so the change is ignored.
        if (self.getContraption() != null) {
            ActorStates.update(self.getContraption(), localPos, newState);
        }
    }
}
