package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.content.equipment.goggles.GoggleOverlayRenderer;

import me.syrenia.createtorquerails.client.ContraptionTargeting;

import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * When the crosshair targets a block entity on a contraption, the goggle overlay
 * uses that block entity instead of the one found in the world.
 */
@Mixin(GoggleOverlayRenderer.class)
public class GoggleOverlayRendererMixin {

    /**
     * This targets the first BlockEntity local stored in renderOverlay, at the moment it is
     * assigned.
     */
    @ModifyVariable(method = "renderOverlay", at = @At("STORE"), ordinal = 0)
    private static BlockEntity createtorquerails$useCarriageBlockEntity(BlockEntity worldBlockEntity) {
        var target = ContraptionTargeting.find();
        // Stored even when null so no earlier target remains.
        ContraptionTargeting.goggleTarget = target;
        // Without a contraption target, the block entity found in the world passes through
        // unchanged.
        return target != null ? target.blockEntity() : worldBlockEntity;
    }
}
