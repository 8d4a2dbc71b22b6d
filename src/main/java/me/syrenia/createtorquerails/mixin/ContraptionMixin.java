/*
 * Adjusts Create's contraption assembly and disassembly for train carriages. The head and return
 * hooks on searchMovedStructure bracket the structure search, so TrainFluidCapture can link what
 * it records to the contraption being assembled. The two redirects change how the block-removal
 * and block-placement methods treat waterlogged blocks. Both redirects hand back Create's own
 * values for any contraption that is not a CarriageContraption.
 */
package me.syrenia.createtorquerails.mixin;

import com.simibubi.create.content.contraptions.Contraption;
import com.simibubi.create.content.trains.entity.CarriageContraption;

import me.syrenia.createtorquerails.assembly.TrainFluidCapture;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Contraption.class)
public abstract class ContraptionMixin {

    /** Marks the start of a structure search so fluid capture knows which contraption is assembling. */
    @Inject(method = "searchMovedStructure", at = @At("HEAD"))
    private void createtorquerails$assemblyStarted(Level world, BlockPos pos,
                                                   Direction forcedDirection,
                                                   CallbackInfoReturnable<Boolean> cir) {
        TrainFluidCapture.assemblyStarted((Contraption) (Object) this);
    }

    /**
     * Runs at each return of the search and closes the window that assemblyStarted opened, so the
     * two calls must stay paired.
     */
    @Inject(method = "searchMovedStructure", at = @At("RETURN"))
    private void createtorquerails$assemblyFinished(Level world, BlockPos pos,
                                                    Direction forcedDirection,
                                                    CallbackInfoReturnable<Boolean> cir) {
        TrainFluidCapture.assemblyFinished();
    }

    /** Carriages leave air instead of water where a waterlogged block was taken from the world. */
    @Redirect(method = "removeBlocksFromWorld",
            at = @At(value = "FIELD", target = "Lnet/minecraft/world/level/block/Blocks;f_49990_:Lnet/minecraft/world/level/block/Block;", opcode = Opcodes.GETSTATIC,
                    remap = false))
    private Block createtorquerails$takeWaterlogging() {
        // Replaces every read of that Blocks field inside removeBlocksFromWorld. Non-carriage
        // contraptions get the same field back, so their behaviour is unchanged.
        return (Object) this instanceof CarriageContraption
                ? Blocks.f_50016_ : Blocks.f_49990_;
    }

    /** Carriages keep a carried block's waterlogged state when placing it back into the world. */
    @Redirect(method = "addBlocksToWorld",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;m_61124_(Lnet/minecraft/world/level/block/state/properties/Property;Ljava/lang/Comparable;)Ljava/lang/Object;", remap = false))
    private Object createtorquerails$keepCarriedWaterlogging(BlockState state, Property property, Comparable value) {
        // Forces only the one boolean property, and only when the carried state already holds it
        // as true. For example, a carried true state that Create sets to false stays true. A state
        // holding false takes whatever value Create passed.
        if ((Object) this instanceof CarriageContraption
                && property == BlockStateProperties.f_61362_
                && state.m_61143_(BlockStateProperties.f_61362_)) {
            value = Boolean.TRUE;
        }
        return state.m_61124_(property, value);
    }
}
