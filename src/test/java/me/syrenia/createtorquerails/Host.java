/*
 * Starts one shared server for all test classes and builds the carriages, players and states that
 * the tests use in its overworld. Test classes import these members statically. Because the server
 * and its overworld live for the whole run, each test has to discard what it spawns. carriage
 * makes a train and its carriages, puts the given blocks into a new contraption with a ScrollValue
 * tag, spawns the entity and returns it. savedBlock saves the entity before reading a block's tag.
 */
package me.syrenia.createtorquerails;

import com.simibubi.create.*;
import com.simibubi.create.content.trains.entity.*;
import java.util.*;
import me.syrenia.createtorquerails.engine.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate.*;

/** Boots the mod once, as the host starts it (a client with its integrated server), and builds carriages in its world. */
final class Host {
    /**
     * This is started once when the class loads and is shared by every test class.
     */
    static final MinecraftServer SERVER = Main.boot(true, List.of());
    /**
     * ENGINE is one step from MOTOR, so a motor and an engine at these two positions are
     * neighbours.
     */
    static final BlockPos MOTOR = BlockPos.ZERO, ENGINE = MOTOR.m_122030_(1);

    private Host() {}

    static ResourceLocation id(String path) { return new ResourceLocation(CreateTorqueRails.MODID, path); }

    static BlockState motor() { return AllBlocks.CREATIVE_MOTOR.getDefaultState().m_61124_(TrainEngineBlock.FACING, Direction.EAST); }

    static BlockState engine() { return TorqueRailsBlocks.TRAIN_ENGINE.get().m_49966_().m_61124_(TrainEngineBlock.FACING, Direction.EAST); }

    /** The first carriage of a new train of {@code carriages}, spawned in the server's level, carrying {@code blocks} (motors at {@code rpm}). */
    static CarriageContraptionEntity carriage(int carriages, int rpm, Map<BlockPos, BlockState> blocks) {
        CarriageContraption contraption = new CarriageContraption();
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("ScrollValue", rpm);
        // Every block gets a tag made from nbt, holding ScrollValue rpm. Motors read it as their
        // speed.
        blocks.forEach((pos, state) -> contraption.getBlocks().put(pos, new StructureBlockInfo(pos, state, nbt.m_6426_())));
        Train train = new Train(UUID.randomUUID());
        // The carriages are read back from train.carriages, so `carriages` must be at least 1 for
        // get(0) to work.
        for (int i = 0; i < carriages; i++) new Carriage(train);
        CarriageContraptionEntity entity = new CarriageContraptionEntity(SERVER.overworld, contraption);
        entity.setCarriage(train.carriages.get(0));
        SERVER.overworld.m_7967_(entity);
        return entity;
    }

    static ServerPlayer player() { return new ServerPlayer(SERVER.overworld, "P", 0); }

    static boolean use(CarriageContraptionEntity entity, ServerPlayer player, BlockPos pos) {
        return entity.handlePlayerInteraction(player, pos, Direction.UP, InteractionHand.MAIN_HAND);
    }

    /**
     * Discards every entity in the shared overworld, including carriages and players added by
     * earlier steps.
     */
    static void clearWorld() { SERVER.overworld.entities.forEach(Entity::discard); }

    static CompoundTag savedBlock(CarriageContraptionEntity entity, BlockPos pos) {
        // The entity is saved first and its result thrown away, so the block tags read next are
        // current.
        entity.saveWithoutId(new CompoundTag());
        return entity.getContraption().getBlocks().get(pos).f_74677_();
    }
}
