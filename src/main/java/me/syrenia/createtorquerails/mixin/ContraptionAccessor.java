/*
 * Casting a Contraption to this interface reads its updateTags map, which has the same
 * position-to-tag shape that ContraptionBlockEntitySyncPacket carries.
 */
package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.content.contraptions.Contraption;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Contraption.class)
public interface ContraptionAccessor {
    @Accessor(value = "updateTags")
    Map<BlockPos, CompoundTag> createtorquerails$getUpdateTags();
}
