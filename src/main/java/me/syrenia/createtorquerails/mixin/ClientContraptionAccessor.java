/*
 * Casting a ClientContraption to this interface gives read access to its contraption field, which
 * ContraptionVisualMixin uses to recognise carriages.
 */
package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.contraptions.render.ClientContraption;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the {@code contraption} of a client contraption. */
@Mixin(ClientContraption.class)
public interface ClientContraptionAccessor {
  @Accessor("contraption")
  Contraption createtorquerails$getContraption();
}
