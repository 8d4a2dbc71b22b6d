/*
 * Intercepts the block model builder just before build() in setupStructure. The redirect receives
 * the ClientContraption argument of that method, which it uses to tell carriages apart from other
 * contraptions.
 */
package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.content.contraptions.render.ClientContraption;
import com.simibubi.create.content.contraptions.render.ContraptionVisual;
import com.simibubi.create.content.trains.entity.CarriageContraption;

import dev.engine_room.flywheel.lib.model.SimpleModel;
import dev.engine_room.flywheel.lib.model.baked.ForgeBlockModelBuilder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Turns on fluid rendering when building the structure model of a carriage contraption.
 */
@Mixin(ContraptionVisual.class)
public abstract class ContraptionVisualMixin {

    @Redirect(method = "setupStructure",
            at = @At(value = "INVOKE",
                    target = "Ldev/engine_room/flywheel/lib/model/baked/ForgeBlockModelBuilder;build()Ldev/engine_room/flywheel/lib/model/SimpleModel;"))
    private SimpleModel createtorquerails$renderCarriageFluids(ForgeBlockModelBuilder builder,
                                                               ClientContraption clientContraption) {
        // The contraption field is not exposed by ClientContraption, so it is read through
        // ClientContraptionAccessor.
        if (((ClientContraptionAccessor) clientContraption).createtorquerails$getContraption()
                instanceof CarriageContraption) {
            builder.renderFluids(true);
        }
        // Any other contraption's builder is built exactly as Create configured it.
        return builder.build();
    }
}
