/*
 * Checks that a carriage runs its blocks as a simulated world. Player clicks reach a block's own
 * use logic, and the state changes and drops that logic makes show up in the contraption and in
 * the real world. Mounted item and fluid storages stay in step with the saved block tags, steam
 * engines on a carriage drive a shaft, and carriage assembly takes source fluids. Box and Slot
 * give each click a trace that can be read from the saved NBT. Each test builds its carriage with
 * Host.carriage, ticks the shared server and reads tags through Host.savedBlock. It ends by
 * discarding its entity or clearing the world, because every test class shares one server.
 */
package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.*;
import com.simibubi.create.api.contraption.storage.item.simple.*;
import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.content.contraptions.behaviour.*;
import com.simibubi.create.content.fluids.tank.storage.*;
import com.simibubi.create.content.kinetics.simpleRelays.*;
import com.simibubi.create.content.trains.entity.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.fluids.*;
import net.minecraftforge.items.*;
import org.apache.commons.lang3.tuple.*;
import org.junit.jupiter.api.*;

class CarriageBlocksTest {
    /**
     * Every Box state in these tests comes from this one instance, and updateShape tests
     * neighbours against this same instance with `this`.
     */
    static final Box BOX = new Box();

    /** A test's own waterloggable block holding one item: used with an item it keeps it; used empty-handed it drops it with experience, opens (its row follows) and tries to vanish. */
    static class Box extends Block implements EntityBlock {
        /**
         * The neighbour's OPEN value is what updateShape copies, so opening one box can pass along
         * a row of boxes.
         */
        static final BooleanProperty OPEN = BooleanProperty.create("open");

        Box() { super(BlockBehaviour.Properties.m_284310_()); }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(OPEN, BlockStateProperties.f_61362_); }

        @Override
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Slot(pos, state); }

        @Override
        public BlockState updateShape(BlockState state, Direction side, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos from) {
            // A neighbour that is also this Box hands over its OPEN value, while any other
            // neighbour leaves the state unchanged. In the row test, opening the box at MOTOR is
            // expected to leave x 0 through 8 open and x 9 through 11 closed.
            return neighbour.m_60713_(this) ? state.m_61124_(OPEN, neighbour.m_61143_(OPEN)) : state;
        }

        @Override
        public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
            // The cast assumes the block entity at pos is the Slot that this block creates.
            Slot slot = (Slot) level.m_7702_(pos);
            // An empty hand spawns the stored stack as an item entity, a 5-point orb and a player
            // entity, then sets the position twice. The row test expects only the item and the orb
            // to reach the world.
            if (player.m_21120_(hand).m_41619_()) {
                level.m_7967_(new ItemEntity(level, 0, 0, 0, slot.item));
                level.m_7967_(new ExperienceOrb(level, 0, 0, 0, 5));
                level.m_7967_(new ServerPlayer(level, "Ghost", 0));
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
                // The block is set back to this state with OPEN true straight after the first set,
                // so the position ends up as an open Box rather than something else.
                level.m_7731_(pos, state.m_61124_(OPEN, true), 3);
            }
            // This runs on both branches. After an empty-handed use it stores an empty copy, which
            // is why the storage test expects the mounted storage to end up empty.
            slot.item = player.m_21120_(hand).m_41777_();
            // This always returns SUCCESS, so the false results in
            // clicksOnCarriageBlocksUseTheSimulatedBlock come from the carriage's interaction
            // handling.
            return InteractionResult.SUCCESS;
        }
    }

    /**
     * The block entity behind Box has a single slot, and its saved "Item" compound is what the
     * tests read back through savedBlock.
     */
    static class Slot extends BlockEntity implements IItemHandlerModifiable {
        ItemStack item = ItemStack.EMPTY;

        Slot(BlockPos pos, BlockState state) { super(null, pos, state); }

        /**
         * The slot argument is ignored, so every index reads or writes the same single stack.
         */
        public int getSlots() { return 1; }
        public ItemStack getStackInSlot(int slot) { return item; }
        public void setStackInSlot(int slot, ItemStack stack) { item = stack; }
        @Override
        protected void saveAdditional(CompoundTag tag) { tag.put("Item", item.save(new CompoundTag())); }
        @Override
        public void m_142466_(CompoundTag tag) { item = ItemStack.of(tag.getCompound("Item")); }
    }

    @Test
    void clicksOnCarriageBlocksUseTheSimulatedBlock() {
        // A second Box sits near MOTOR and is registered as a seat, so a click on a seat can be
        // told apart from a click on an ordinary block.
        BlockPos seat = MOTOR.m_122030_(2);
        CarriageContraptionEntity entity = carriage(1, 0, Map.of(MOTOR, BOX.m_49966_(), seat, BOX.m_49966_()));
        entity.getContraption().getSeats().add(seat);
        SERVER.tick();
        ServerPlayer player = player();
        player.setItemInHand(MAIN_HAND, AllItems.GOGGLES.asStack());
        // With goggles in hand the click on MOTOR succeeds and the Box keeps a copy, which then
        // shows in the saved tag.
        assertTrue(use(entity, player, MOTOR));
        assertEquals("create:goggles", savedBlock(entity, MOTOR).getCompound("Item").getString("id"));
        // This carriage has no block at ENGINE, so the click is refused.
        assertFalse(use(entity, player, ENGINE));
        player.setShiftKeyDown(true);
        assertFalse(use(entity, player, MOTOR));
        player.setShiftKeyDown(false);
        player.setItemInHand(MAIN_HAND, AllItems.WRENCH.asStack());
        assertFalse(use(entity, player, MOTOR));
        player.setItemInHand(MAIN_HAND, ItemStack.EMPTY);
        // An empty-handed click on the seat position is refused even though a Box sits there.
        assertFalse(use(entity, player, seat));
        // A second entity is built on the client's level around the same contraption. A click at
        // ENGINE, which the server entity refused, is accepted on it.
        assertTrue(use(new CarriageContraptionEntity(Minecraft.m_91087_().f_91073_, entity.getContraption()), player, ENGINE));
        entity.discard();
    }

    @Test
    void carriageBlocksChangeTheirStateAndDropIntoTheWorld() {
        Map<BlockPos, BlockState> row = new HashMap<>();
        // The row holds twelve closed boxes at x 0..11, and MOTOR is x 0.
        for (int x = 0; x < 12; x++) row.put(new BlockPos(x, 0, 0), BOX.m_49966_().m_61124_(Box.OPEN, false));
        CarriageContraptionEntity entity = carriage(1, 0, row);
        entity.setPos(10, 64, 0);
        // The actor is registered for MOTOR so the test can check that an actor's context state
        // follows changes to its block.
        var info = entity.getContraption().getBlocks().get(MOTOR);
        MovementContext actor = new MovementContext(SERVER.overworld, info, entity.getContraption());
        entity.getContraption().getActors().add(MutablePair.of(info, actor));
        SERVER.tick();
        // Removing every entity but the carriage keeps it at index 0, so the entities added by the
        // click follow it in order.
        SERVER.overworld.entities.removeIf(e -> e != entity);

        // A new player has an empty hand, so this click takes the Box's drop-and-open branch.
        assertTrue(use(entity, player(), MOTOR));
        for (int x = 0; x < 12; x++)
            assertEquals(x < 9, entity.getContraption().getBlocks().get(new BlockPos(x, 0, 0)).f_74676_().m_61143_(Box.OPEN));
        assertTrue(actor.state.m_61143_(Box.OPEN));
        // After skipping the carriage, only the item and the orb are expected, so the player
        // entity spawned by the Box does not reach the level.
        assertEquals(List.of(EntityType.ITEM, EntityType.EXPERIENCE_ORB), SERVER.overworld.entities.stream().skip(1).map(Entity::m_6095_).toList());
        ItemEntity drop = (ItemEntity) SERVER.overworld.entities.get(1);
        // Besides its position, the drop is expected to carry a pickup delay of 10.
        assertEquals(List.of(10.0, 64.0, 10), List.of(drop.m_20182_().f_82479_, drop.m_20182_().f_82480_, drop.pickupDelay));

        // info was read before the click and still holds the closed state. Passing it back closes
        // the actor's state again.
        entity.handleBlockChange(MOTOR, info.f_74676_());
        assertFalse(actor.state.m_61143_(Box.OPEN));
        clearWorld();
    }

    @Test
    void mountedStoragesFollowTheSimulatedBlocks() {
        BlockPos tank = MOTOR.offset(0, 0, 2);
        CarriageContraptionEntity entity = carriage(1, 0, Map.of(MOTOR, BOX.m_49966_(), ENGINE, BOX.m_49966_(), tank, AllBlocks.FLUID_TANK.getDefaultState()));
        // mismatched has two slots while the Box at ENGINE has one, so the test can check how a
        // storage whose size differs from the block's is handled.
        SimpleMountedStorage items = new SimpleMountedStorage(AllItems.GOGGLES.asStack()), mismatched = new SimpleMountedStorage(new ItemStack[2]);
        FluidTankMountedStorage fluids = new FluidTankMountedStorage(new FluidStack(Fluids.WATER, 500));
        entity.getContraption().getStorage().getAllItemStorages().putAll(Map.of(MOTOR, items, ENGINE, mismatched));
        entity.getContraption().getStorage().getFluids().storages.put(tank, fluids);
        SERVER.tick();
        // After one tick the storage contents appear in the saved block tags: the goggles under
        // "Item" and 500 units under the tank's "Fluid".
        assertEquals("create:goggles", savedBlock(entity, MOTOR).getCompound("Item").getString("id"));
        assertEquals(500, savedBlock(entity, tank).getCompound("Fluid").getInt("Amount"));

        ServerPlayer player = player();
        // The empty-handed click empties the Box, and the mounted storage at MOTOR is expected to
        // become empty with it.
        use(entity, player, MOTOR);
        assertTrue(items.getStackInSlot(0).m_41619_());
        player.setItemInHand(MAIN_HAND, AllItems.WRENCH.asStack());
        player.setItemInHand(InteractionHand.OFF_HAND, AllItems.GOGGLES.asStack());
        // The off-hand goggles go to the Box at ENGINE, yet the two-slot storage's first slot is
        // expected to stay empty.
        entity.handlePlayerInteraction(player, ENGINE, Direction.UP, InteractionHand.OFF_HAND);
        assertTrue(mismatched.getStackInSlot(0).m_41619_());
        // This is the opposite direction: 500 + 250 units filled into the storage should show as
        // 750 in the saved tag after a tick.
        fluids.fill(new FluidStack(Fluids.WATER, 250), FluidTankMountedStorage.FluidAction.EXECUTE);
        SERVER.tick();
        assertEquals(750, savedBlock(entity, tank).getCompound("Fluid").getInt("Amount"));
        clearWorld();
    }

    @Test
    void steamEnginesOnCarriagesDriveAPoweredShaft() {
        BlockState engine = AllBlocks.STEAM_ENGINE.getDefaultState(), shaft = AllBlocks.SHAFT.getDefaultState().m_61124_(ShaftBlock.AXIS, Direction.Axis.Z);
        BlockPos tank = MOTOR, powered = MOTOR.offset(0, 2, 0);
        // A tank has an engine on each side facing away from it, with a plain Z-axis shaft beyond
        // one of them. A third engine above faces up into an existing powered shaft.
        CarriageContraptionEntity entity = carriage(1, 0, Map.of(tank, AllBlocks.FLUID_TANK.getDefaultState(),
                tank.m_122030_(1), engine.m_61124_(BlockStateProperties.f_61372_, Direction.EAST), tank.m_122030_(2), shaft,
                tank.m_122025_(1), engine.m_61124_(BlockStateProperties.f_61372_, Direction.WEST),
                powered, engine.m_61124_(BlockStateProperties.f_61372_, Direction.UP), powered.offset(0, 1, 0), AllBlocks.POWERED_SHAFT.getDefaultState()));
        SERVER.tick();
        var blocks = entity.getContraption().getBlocks();
        // The plain shaft beyond the engine is expected to become a powered shaft that keeps its Z
        // axis.
        assertEquals(AllBlocks.POWERED_SHAFT.getDefaultState().m_61124_(ShaftBlock.AXIS, Direction.Axis.Z), blocks.get(tank.m_122030_(2)).f_74676_());
        // The converted shaft starts with no block tag, while the powered shaft that was placed
        // from the start keeps one.
        assertNull(blocks.get(tank.m_122030_(2)).f_74677_());
        assertNotNull(blocks.get(powered.offset(0, 1, 0)).f_74677_());
        assertEquals("create:powered_shaft", savedBlock(entity, tank.m_122030_(2)).getString("id"));
        // The tank's saved tag counts 2 engines, even though three engine blocks are on the
        // carriage.
        assertEquals(2, savedBlock(entity, tank).getInt("Engines"));
        entity.discard();
    }

    @Test
    void carriageAssemblyTakesSourceFluidsAndKeepsWaterlogging() {
        ServerLevel level = new ServerLevel(SERVER);
        BlockPos anchor = new BlockPos(0, 64, 0), dry = anchor.offset(0, 5, 0);
        // The Box sits at the anchor, with a source fluid block on one side and a LEVEL 1 fluid
        // block on the other.
        level.m_7731_(anchor, BOX.m_49966_(), 3);
        level.m_7731_(anchor.m_122030_(1), Blocks.f_49990_.m_49966_(), 3);
        level.m_7731_(anchor.m_122025_(1), Blocks.f_49990_.m_49966_().m_61124_(BlockStateProperties.LEVEL, 1), 3);
        Contraption carriage = new CarriageContraption(), other = new Contraption() {};
        carriage.searchMovedStructure(level, anchor, null);
        other.searchMovedStructure(level, anchor, null);
        // Positions are relative to the anchor. The carriage takes the source fluid as ENGINE but
        // not the LEVEL 1 one, while a plain contraption takes only the Box.
        assertEquals(Set.of(MOTOR, ENGINE), carriage.getBlocks().keySet());
        assertEquals(Set.of(MOTOR), other.getBlocks().keySet());
        for (Contraption contraption : List.of(carriage, other)) {
            boolean isCarriage = contraption == carriage;
            contraption.removeBlocksFromWorld(level, anchor);
            // After removal the carriage leaves air at the anchor, while the plain contraption
            // leaves the same block as the side fluid.
            assertEquals(isCarriage ? Blocks.f_50016_ : Blocks.f_49990_, level.m_8055_(anchor).m_60734_());
            contraption.addBlocksToWorld(level, dry);
            // When both are placed again at the dry spot, only the carriage's Box keeps the flag
            // the test name calls waterlogging.
            assertEquals(isCarriage, level.m_8055_(dry).m_61143_(BlockStateProperties.f_61362_));
        }
    }
}
