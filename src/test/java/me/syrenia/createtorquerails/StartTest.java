/*
 * Checks what starting the mod sets up: blocks, items, the block entity type, the creative tab,
 * the network channel, the permission node and the mixin methods on their target classes. It also
 * checks config loading from the common TOML file with a fallback for invalid values, and the
 * toggle command for the console and for players by permission level. Config and bypass changes
 * are undone before each test ends, because the server and settings are shared with other test
 * classes.
 */
package me.syrenia.createtorquerails;

import static me.syrenia.createtorquerails.Host.SERVER;
import static me.syrenia.createtorquerails.Host.id;
import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.contraptions.*;
import com.simibubi.create.content.contraptions.render.*;
import com.simibubi.create.content.equipment.goggles.*;
import com.simibubi.create.content.trains.entity.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import me.syrenia.createtorquerails.engine.*;
import me.syrenia.createtorquerails.network.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.*;
import net.minecraftforge.registries.*;
import net.minecraftforge.server.permission.*;
import org.junit.jupiter.api.*;

class StartTest {

    @Test
    void loadingFillsTheRegistriesAndAppliesTheMixins() {
        TrainEngineBlock engine = (TrainEngineBlock) ForgeRegistries.BLOCKS.getValue(id("train_engine"));
        assertNotNull(ForgeRegistries.BLOCKS.getValue(id("creative_train_engine")));
        // The train engine item must wrap the very block registered under the same id.
        assertSame(engine, ((BlockItem) ForgeRegistries.ITEMS.getValue(id("train_engine"))).getBlock());
        assertNotNull(ForgeRegistries.ITEMS.getValue(id("creative_train_engine")));
        var type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("train_engine"));
        assertTrue(type.isValid(engine.m_49966_()));
        assertInstanceOf(TrainEngineBlockEntity.class, type.create(BlockPos.ZERO, engine.m_49966_()));

        CreativeModeTab tab = Registry.of(Registries.f_279569_).getValue(id("main"));
        assertEquals("itemGroup.createtorquerails", ((MutableComponent) tab.getDisplayName()).key);
        // The tab shows exactly these two items, in this order.
        assertEquals(List.of(TorqueRailsBlocks.TRAIN_ENGINE_ITEM.get(), TorqueRailsBlocks.CREATIVE_TRAIN_ENGINE_ITEM.get()),
                tab.getDisplayItems().stream().map(ItemStack::getItem).toList());

        SimpleChannel channel = NetworkRegistry.CHANNELS.get(id("main"));
        assertEquals("1", channel.version);
        // The sync packet must be the first message registered on the channel, with channel
        // version "1".
        assertEquals(ContraptionBlockEntitySyncPacket.class, channel.messages.get(0).type);
        assertTrue(PermissionAPI.NODES.contains(TorqueRailsCommands.TOGGLE));

        // Each target class must declare at least one method whose name contains
        // "createtorquerails$".
        for (Class<?> target : List.of(Train.class, AbstractContraptionEntity.class, Contraption.class,
                ClientContraption.class, ContraptionVisual.class, GoggleOverlayRenderer.class))
            assertTrue(Stream.of(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("createtorquerails$")), target.getName());
    }

    @Test
    void settingsComeFromTheFileAndInvalidValuesFallBack() throws Exception {
        Path file = Path.of("config", "createtorquerails-common.toml");
        Files.createDirectories(file.getParent());
        // 32.5 is accepted, but 512 for fullSpeedRPM is rejected and falls back to 256.
        Files.writeString(file, "stressPerCarriage = 32.5\nfullSpeedRPM = 512\n");
        try {
            TorqueRailsConfig.SPEC.load(file);
            assertEquals(32.5, TorqueRailsConfig.STRESS_PER_CARRIAGE.get());
            assertEquals(256, TorqueRailsConfig.FULL_SPEED_RPM.get());
            // A new engine block entity picks up the loaded stressPerCarriage as its stress
            // applied.
            assertEquals(32.5f, TorqueRailsBlocks.TRAIN_ENGINE.get().m_142194_(BlockPos.ZERO, TorqueRailsBlocks.TRAIN_ENGINE.get().m_49966_()) instanceof TrainEngineBlockEntity be ? be.calculateStressApplied() : 0);
        } finally {
            // The file is deleted and loaded again in finally, so even a failed assertion restores
            // the default of 16.
            Files.delete(file);
            TorqueRailsConfig.SPEC.load(file);
        }
        assertEquals(16, TorqueRailsConfig.STRESS_PER_CARRIAGE.get());
    }

    @Test
    void toggleSwitchesTheBypassForTheConsoleAndOpsOnly() {
        List<String> console = new ArrayList<>();
        // Console output is collected so the two feedback lines can be compared.
        SERVER.console = console::add;
        ServerPlayer op = new ServerPlayer(SERVER.overworld, "Op", 2);
        ServerPlayer guest = new ServerPlayer(SERVER.overworld, "Guest", 0);
        SERVER.players.addAll(List.of(op, guest));
        // The starting value is kept so the test can check that each even number of toggles
        // returns to it.
        boolean bypass = TorqueRailsCommon.getBypassEngine();

        assertEquals(1, SERVER.commands.performPrefixedCommand(SERVER.createCommandSourceStack(), "ctr toggle"));
        assertEquals(!bypass, TorqueRailsCommon.getBypassEngine());
        // The short "ctr" name and the full name with a leading slash both run the toggle.
        assertEquals(1, SERVER.commands.performPrefixedCommand(SERVER.createCommandSourceStack(), "/createtorquerails toggle"));
        assertEquals(bypass, TorqueRailsCommon.getBypassEngine());
        assertEquals(List.of("Train engine model bypassed: trains run without engines",
                "Train engine model active: trains need engines again"), console);
        // The op receives both toggle messages.
        assertEquals(2, op.messages.size());

        // A level 0 player gets result 0 and the bypass does not change.
        assertEquals(0, SERVER.commands.performPrefixedCommand(SERVER.createCommandSourceStack(guest), "ctr toggle"));
        assertEquals(bypass, TorqueRailsCommon.getBypassEngine());
        assertEquals(1, SERVER.commands.performPrefixedCommand(SERVER.createCommandSourceStack(op), "ctr toggle"));
        assertEquals(1, SERVER.commands.performPrefixedCommand(SERVER.createCommandSourceStack(op), "ctr toggle"));
        assertEquals(bypass, TorqueRailsCommon.getBypassEngine());
        // The players are removed so later tests don't send messages to them.
        SERVER.players.clear();
    }
}
